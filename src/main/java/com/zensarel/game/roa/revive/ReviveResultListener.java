/*
 * Receives the result of the not-enough-coins popup shown from the revive panel. Picking a pack
 * disables ads, adds that pack's coins, shows the new total on the revive panel and restarts its
 * timer. Messages appear as a long toast on the UI thread.
 */
package com.zensarel.game.roa.revive;

import android.widget.Toast;

import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.promo.AdManager;
import com.gartenix.gems.nices.promo.Navigator;
import com.zensarel.game.roa.config.GamePrefs;
import com.zensarel.game.roa.skills.GameData;

class ReviveResultListener implements Navigator {


	final ReviveConfirmCallback owner;

	ReviveResultListener(ReviveConfirmCallback owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void selectIndex(int index) {
		AdManager.disable();
		GamePrefs.hideAds();

		int packCoins = CoinStoreView.PACK_COINS[index];
		int coins = GameData.getInstance().addCoins(packCoins, true);

		owner.owner.reviveButton.setDisplayedCoins(coins);
		owner.owner.reviveButton.restartTimer();
	}

	@Override
	public void openLink(String message) {
		RGame.getGameContext().toastOnUIThread(message, Toast.LENGTH_LONG);
	}

}
