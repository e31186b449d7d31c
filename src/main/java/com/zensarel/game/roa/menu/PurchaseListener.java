/*
 * Press handler for the revive popup's yes button in the not-enough-coins case. It reports the
 * chosen pack index and navigator to the game's offer listener, then closes the popup.
 */
package com.zensarel.game.roa.menu;

import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.promo.Navigator;
import com.gartenix.gems.nices.promo.OfferListener;
import com.zensarel.game.roa.hud.PressableSprite;

class PurchaseListener implements PressableSprite.PressListener {
	final RevivePopup owner;
	private final int packIndex;
	private final Navigator navigator;

	PurchaseListener(RevivePopup owner, int packIndex, Navigator navigator) {
		this.owner = owner;
		this.packIndex = packIndex;
		this.navigator = navigator;
	}

	@Override
	public void onClick(PressableSprite pSprite) {
		OfferListener onListener = RGame.getGameContext().getOfferListener();
		// When no offer listener is registered, the selection step is skipped, but the popup still
		// closes.
		if (onListener != null) {
			onListener.onSelected(packIndex, navigator);
		}
		owner.back();
	}
}
