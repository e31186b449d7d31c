package com.zensarel.game.roa.hud;

import com.zensarel.game.roa.menu.GameScene;

class PauseCallback implements PressableSprite.PressListener {

	final GameHud owner;
	private final GameScene scene;

	PauseCallback(GameHud pHud, GameScene pScene) {
		owner = pHud;
		scene = pScene;
	}

	@Override
	public void onClick(PressableSprite pSprite) {
		// Only hands off to the scene's showPauseDialog; the HUD state is left untouched.
		this.scene.showPauseDialog();
	}
	
}
