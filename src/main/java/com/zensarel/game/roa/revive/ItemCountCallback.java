/*
 * When invoked, sizes the reward-offer list to the number of offers that are not hidden, redraws
 * the list and removes the panel's loading indicator.
 */
package com.zensarel.game.roa.revive;

import org.andengine.util.call.Callback;

class ItemCountCallback implements Callback<Void>
{
    final RewardOffersScene owner;

    ItemCountCallback(RewardOffersScene owner)
    {
        this.owner = owner;
    }

    @Override
    public void onCallback(Void arg)
    {
        int count = 0;
        for (int i = 0, n = owner.offers.size; i < n; i++)
        {
            if (!owner.offers.get(i).isHidden())
            {
                count++;
            }
        }
        owner.offerPageSource.setCount(count);
        owner.offerList.refresh();
        owner.offerPanel.hideLoading();
    }
}
