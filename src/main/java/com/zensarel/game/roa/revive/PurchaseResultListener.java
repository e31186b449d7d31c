/*
 * Receives the result of the not-enough-coins popup opened from the shop. Choosing a pack disables
 * ads in AdManager and GamePrefs, adds that pack's coins from CoinStoreView.PACK_COINS and shows
 * the new total on the shop. A message is shown as a long toast on the UI thread.
 */
package com.zensarel.game.roa.revive;

import android.widget.Toast;

import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.promo.AdManager;
import com.gartenix.gems.nices.promo.Navigator;
import com.zensarel.game.roa.menu.ShopScene;
import com.zensarel.game.roa.config.GamePrefs;
import com.zensarel.game.roa.skills.GameData;

class PurchaseResultListener implements Navigator {
	final PurchaseCallback owner;

	private final ShopScene callback;

	PurchaseResultListener(PurchaseCallback owner, ShopScene callback) {
		super();
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void selectIndex(int index) {
		AdManager.disable();
		GamePrefs.hideAds();
		// index must lie within PACK_COINS or the array lookup throws.
		int packCoins = CoinStoreView.PACK_COINS[index];
		int coins = GameData.getInstance().addCoins(packCoins, true);
		callback.setCoins(coins);
	}

	@Override
	public void openLink(String message) {
		RGame.getGameContext().toastOnUIThread(message, Toast.LENGTH_LONG);
	}

}
