/*
 * Shop tab that lists the purchasable coin packs. The constructor loads four pack icons, builds a
 * CoinPackAdapter over them and a CoinPackGrid, wires the grid to the shop scene, then sets the
 * item count to the icon count and draws the list. The static tables are all read by pack index,
 * so an index must be valid in every table the adapter reads.
 */
package com.zensarel.game.roa.revive;

import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.ui.list.RecyclingAdapter;
import com.gartenix.gems.nices.ui.list.RecyclingGrid;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.menu.ShopScene;
import com.zensarel.game.roa.ads.ItemPackRow;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.opengl.texture.region.ITextureRegion;

public class CoinStoreView extends ShopPanel
{
    /**
     * Pack indexes into PACK_NAMES, PACK_PRICES, PACK_COINS and PACK_SUBTITLES.
     */
    public static final int PACK_STACK = 0;
    public static final int PACK_PILE = 1;
    public static final int PACK_BAG = 2;
    public static final int PACK_CHEST = 3;
    static final String[] PACK_NAMES = new String[]{"STACK OF COINS", "PILE OF COINS", "BAG OF COINS", "CHEST OF COINS", "FREE COINS",};
    static final String[] PACK_PRICES = new String[]{"$0.99", "$4.99", "$9.99", "$19.99",};
    public static final int[] PACK_COINS = new int[]{10000, 62500, 150000, 400000,};
    static final String[] PACK_SUBTITLES = new String[]{"", "", "", "",};
    private RecyclingAdapter<ItemPackRow> packAdapter;
    private RecyclingGrid<ItemPackRow> packGrid;

    public CoinStoreView(ShopScene callback)
    {
        ITextureRegion[] icons = new ITextureRegion[]{TextureLoader.getRegion("icon_pack1.png"), TextureLoader
                .getRegion("icon_pack2.png"), TextureLoader.getRegion("icon_pack3.png"), TextureLoader.getRegion("icon_pack4.png"),};

        packAdapter = new CoinPackAdapter(this, icons, callback);
        packGrid = new CoinPackGrid(this, 600f / ScreenScale.getScale(), 400f / ScreenScale.getScale(), RGame.vbo);
        {
            packGrid.setPosition(10f / ScreenScale.getScale(), 40f / ScreenScale.getScale());
            packGrid.bindToScene(callback);
            packGrid.setAdapter(packAdapter);
            packGrid.initGestures(RGame.GAME);
        }
        attachChild(packGrid);
        // The count comes from the icon array, so exactly four packs are listed whatever length
        // the other tables have.
        packAdapter.setCount(icons.length);
        packGrid.refresh();
    }

    /**
     * Returns the first pack, in table order, whose coin amount is at least requiredCoins: 70000
     * gives 2 and exactly 10000 gives 0. When no pack is large enough, for example 500000, the
     * loop ends and PACK_COINS.length - 3, which is 1, is returned.
     */
    public static int findPackIndex(int requiredCoins)
    {
        int id = 0;
        for (id = 0; id < PACK_COINS.length; id++)
        {
            if (requiredCoins <= PACK_COINS[id])
            {
                return id;
            }
        }
        return PACK_COINS.length - 3;
    }

    @Override
    public void refresh()
    {
        packGrid.refresh();
    }

    @Override
    public void hide()
    {
    }
}
