/*
 * When the animation completes, reapplies the owner's current enabled flag so the tile and glow
 * match the panel's new state.
 */
package com.zensarel.game.roa.hud;

import com.zensarel.game.roa.entity.TimedScaleSprite;

class RestoreCallback implements TimedScaleSprite.CompletionListener {
	final PulseTouchSprite sprite;

	RestoreCallback(PulseTouchSprite sprite) {
		this.sprite = sprite;
	}

	@Override
	public void onComplete() {
		sprite.owner.setEnabled(sprite.owner.enabled);
	}
}
