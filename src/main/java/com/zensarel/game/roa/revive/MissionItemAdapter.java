/*
 * Creates and binds rows for the mission list. Each row is built once with a claim listener
 * wrapping a PurchaseCallback tied to that row; binding only swaps the icon, and
 * MissionPanel.refresh assigns each row's mission separately.
 */
package com.zensarel.game.roa.revive;

import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.ui.list.RecyclingAdapter;
import com.zensarel.game.roa.menu.ShopScene;
import com.zensarel.game.roa.ads.MissionRow;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;

class MissionItemAdapter extends RecyclingAdapter
{
    final MissionPanel owner;
    /**
     * Icons in MissionPanel's order; bindItem reads regions[i] directly, so bound indexes must
     * stay below its length.
     */
    private final ITextureRegion[] regions;
    private final ShopScene callback;

    MissionItemAdapter(MissionPanel owner, ITextureRegion[] regions, ShopScene callback)
    {
        super();
        this.owner = owner;
        this.regions = regions;
        this.callback = callback;
    }

    @Override
    public void onBind(RectangularShape child, int i)
    {
        bindItem((MissionRow) child, i);
    }

    @Override
    public RectangularShape newShape()
    {
        return createItem();
    }

    public MissionRow createItem()
    {
        MissionRow item = new MissionRow(0, regions[0], TextureLoader.getRegion("rec_expand1.png"), TextureLoader.getRegion(
                "rec_normal1.png"), RGame.vbo);
        {
            item.bindClaimListener(callback, new PurchaseCallback(this, item, callback));
        }
        return item;
    }

    public void bindItem(MissionRow item, int i)
    {
        // The icon chosen here is by list position; MissionPanel.refresh later replaces it for
        // quest rows.
        item.setIcon(i, regions[i]);
    }
}
