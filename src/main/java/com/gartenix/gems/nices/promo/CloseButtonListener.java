/*
 * Close-button handler that calls the ads scene's back, which runs its callback and allows the
 * next show.
 */
package com.gartenix.gems.nices.promo;

import com.zensarel.game.roa.hud.PressableSprite;

class CloseButtonListener implements PressableSprite.PressListener {
	final PromoteAdsScene owner;

	
	CloseButtonListener(PromoteAdsScene owner) {
		super();
		this.owner = owner;
	}


	@Override
	public void onClick(PressableSprite button) {
		owner.back();
	}
}
