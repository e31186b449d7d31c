/*
 * Reapplies the button's current enabled flag after animateOut's panel animation, refreshing the
 * tile and glow.
 */
package com.zensarel.game.roa.hud;

import com.zensarel.game.roa.entity.TimedScaleSprite;

class ShowCallback implements TimedScaleSprite.CompletionListener {
	final PulseButton button;

	ShowCallback(PulseButton button) {
		this.button = button;
	}

	@Override
	public void onComplete() {
		button.setEnabled(button.enabled);
	}
}
