/*
 * Press handler that the revive popup puts on its yes button when showing received coins; it keeps
 * the popup so it can close it.
 */
package com.zensarel.game.roa.menu;

import com.gartenix.gems.nices.promo.TapjoyUtils;
import com.zensarel.game.roa.hud.PressableSprite;

/**
 * Opens TapjoyUtils.showOffers first, then closes the revive popup.
 */
class ConfirmListener implements PressableSprite.PressListener {
	final RevivePopup owner;

	ConfirmListener(RevivePopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(PressableSprite pSprite) {
		TapjoyUtils.showOffers();
		owner.back();
	}
}
