/*
 * Navigator callback for a finished coin-pack purchase. It turns ads off both now and in saved
 * preferences, credits the pack's coins, and shows the new balance in the shop. A link request
 * only shows the url text as a long toast.
 */
package com.zensarel.game.roa.revive;

import android.widget.Toast;

import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.promo.AdManager;
import com.gartenix.gems.nices.promo.Navigator;
import com.zensarel.game.roa.menu.ShopScene;
import com.zensarel.game.roa.config.GamePrefs;
import com.zensarel.game.roa.skills.GameData;

class SkillPurchaseResultListener implements Navigator
{
    final SkillClickListener owner;
    private final ShopScene callback;

    SkillPurchaseResultListener(SkillClickListener owner, ShopScene callback)
    {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void selectIndex(int index)
    {
        AdManager.disable();
        GamePrefs.hideAds();

        // index must be a valid position in CoinStoreView.PACK_COINS. The balance that addCoins
        // returns goes straight to the shop display.
        int buyCoin = CoinStoreView.PACK_COINS[index];
        callback.setCoins(GameData.getInstance().addCoins(buyCoin, true));
    }

    @Override
    public void openLink(String url)
    {
        RGame.getGameContext().toastOnUIThread(url, Toast.LENGTH_LONG);
    }
}
