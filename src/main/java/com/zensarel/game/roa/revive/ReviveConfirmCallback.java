/*
 * Handles the confirm press on the revive panel. If the saved coins cover the panel's price, it
 * records the spend, deducts the coins, closes the revive child scene and notifies the listener
 * with a null upgrade. Otherwise it opens the not-enough-coins popup over the revive scene for the
 * shortfall.
 */
package com.zensarel.game.roa.revive;

import com.gartenix.gems.nices.promo.AdManager;
import com.gartenix.gems.nices.promo.Navigator;
import com.zensarel.game.roa.hud.PressableSprite;
import com.zensarel.game.roa.menu.RevivePopup;
import com.zensarel.game.roa.skills.GameData;

class ReviveConfirmCallback implements PressableSprite.PressListener {

	final ReviveScene owner;

	ReviveConfirmCallback(ReviveScene reviveScene) {
		super();
		this.owner = reviveScene;
	}

	@Override
	public void onClick(PressableSprite sprite) {
		int currentCoins = GameData.getInstance().getSavedCoins();
		int coinCost = owner.reviveButton.getCoins();				

		if (currentCoins >= coinCost) {
			AdManager.trackCoinSpend();
			GameData.getInstance().addCoins(-coinCost, true);
			
			owner.parentScene.clearChildScene();
			if (owner.listener != null)
				owner.listener.applyUpgrade(null);				
		} else
		{
			Navigator listener = new ReviveResultListener(this);
			RevivePopup.getInstance().showNotEnoughCoins(owner.reviveScene, coinCost-currentCoins, listener);
		}
	}
}
