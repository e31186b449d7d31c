/*
 * Handles a tap on a pack's buy button by handing the pack index and a new CoinPurchaseListener to
 * the game context's offer listener, which is given that listener to report the purchase result
 * to.
 */
package com.zensarel.game.roa.revive;

import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.game.roa.hud.PressableSprite;
import com.zensarel.game.roa.menu.ShopScene;

class CoinPackClickListener implements PressableSprite.PressListener
{
    final CoinPackAdapter owner;
    private final int packIndex;
    private final ShopScene callback;

    CoinPackClickListener(CoinPackAdapter owner, int packIndex, ShopScene callback)
    {
        this.owner = owner;
        this.packIndex = packIndex;
        this.callback = callback;
    }

    @Override
    public void onClick(PressableSprite button)
    {
        RGame.getGameContext().getOfferListener().onSelected(packIndex, new CoinPurchaseListener(this, callback, packIndex));
    }
}
