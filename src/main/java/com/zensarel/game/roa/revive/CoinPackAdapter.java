/*
 * Supplies coin-pack rows to a recycling list: newShape builds a blank row wired to the shop
 * scene, and onBind fills it with one pack's name, price, coin amount, subtitle and icon from
 * CoinStoreView's static tables. Each bind also gives the row a fresh CoinPackClickListener
 * holding that index, so a tap starts the purchase flow for whichever pack the row currently
 * shows.
 */
package com.zensarel.game.roa.revive;

import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.ui.list.RecyclingAdapter;
import com.zensarel.game.roa.menu.ShopScene;
import com.zensarel.game.roa.ads.ItemPackRow;
import com.zensarel.game.roa.util.DebugLog;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;

class CoinPackAdapter extends RecyclingAdapter
{
    final CoinStoreView owner;
    /**
     * Pack icons indexed by pack number; bindPack reads regions[i] directly, so every bound index
     * must be below this array's length.
     */
    private final ITextureRegion[] regions;
    private final ShopScene callback;

    CoinPackAdapter(CoinStoreView owner, ITextureRegion[] regions, ShopScene callback)
    {
        super();
        this.owner = owner;
        this.regions = regions;
        this.callback = callback;
    }

    @Override
    public void onBind(RectangularShape child, int i)
    {
        bindPack((ItemPackRow) child, i);
    }

    @Override
    public RectangularShape newShape()
    {
        return createItem();
    }

    public ItemPackRow createItem()
    {
        // regions[0] is only a starting icon; bindPack replaces it with the bound pack's own icon.
        ItemPackRow row = new ItemPackRow(0, regions[0], TextureLoader.getRegion("rec_normal1.png"), TextureLoader.getRegion("rec_normal1.png"), RGame.vbo);
        {
            row.bindBuyTouch(callback);
        }
        return row;
    }

    public void bindPack(ItemPackRow row, int i)
    {
        DebugLog.log("StoreView::drawView() - i = ", i);
        row.setPack(i, CoinStoreView.PACK_NAMES[i], CoinStoreView.PACK_PRICES[i], CoinStoreView.PACK_COINS[i], CoinStoreView.PACK_SUBTITLES[i],
                regions[i]);
        row.setBuyListener(new CoinPackClickListener(this, i, callback));
    }
}
