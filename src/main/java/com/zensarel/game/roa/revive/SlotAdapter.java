/*
 * Feeds the reward-offer list: each slot is an ItemCard registered for touches on the shop scene,
 * and binding list position k attaches the k-th offer that is not hidden, together with the
 * owner's onClosed callback.
 */
package com.zensarel.game.roa.revive;

import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.ui.list.RecyclingAdapter;
import com.zensarel.game.roa.menu.ShopScene;
import com.zensarel.game.roa.ads.ItemCard;
import com.zensarel.game.roa.skills.rewards.RewardItem;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.shape.RectangularShape;

class SlotAdapter extends RecyclingAdapter
{
    final RewardOffersScene owner;
    private final ShopScene callback;

    SlotAdapter(RewardOffersScene owner, ShopScene callback)
    {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onBind(RectangularShape child, int i)
    {
        placeItem((ItemCard) child, i);
    }

    @Override
    public RectangularShape newShape()
    {
        return createSlot();
    }

    public ItemCard createSlot()
    {
        ItemCard item = new ItemCard(TextureLoader.getRegion("rec_normal1.png"), RGame.vbo);
        {
            item.registerTouch(callback);
        }
        return item;
    }

    /**
     * Maps a visible position to an offer by skipping hidden ones: hiddenCount counts hidden
     * offers seen so far, so i - hiddenCount is an offer's visible position. With offers [A, B
     * hidden, C] and k = 1, A fails 0 >= 1, B raises hiddenCount to 1, and C passes 2 >= 2, so C
     * is bound. If no offer matches, the card is left as it was.
     */
    public void placeItem(ItemCard item, int k)
    {
        int count = owner.offers.size;
        int hiddenCount = 0;
        for (int i = 0; i < count; i++)
        {
            RewardItem it = owner.offers.get(i);
            if (it.isHidden())
            {
                hiddenCount++;
            }
            else
            {
                if (!it.isHidden() && i >= k + hiddenCount)
                {
                    item.bind(it, owner.onClosed);
                    break;
                }
            }
        }
    }
}
