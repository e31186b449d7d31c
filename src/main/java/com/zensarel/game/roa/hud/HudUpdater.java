/*
 * Camera HUD that, after each frame's normal update, lets the owner's mission banner show its next
 * queued item.
 */
package com.zensarel.game.roa.hud;

import org.andengine.engine.camera.hud.HUD;

class HudUpdater extends HUD {
	final GameHud owner;

	HudUpdater(GameHud gameHud) {
		owner = gameHud;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		owner.statusPanel.showNextQueued();
	}
}
