/*
 * Builds the fixed set of skill rows for SkillPanel. Each row gets the icon at its own index and a
 * SkillClickListener bound to that row, and is kept in the inherited shapes list so the panel can
 * fetch it by index and assign a skill.
 */
package com.zensarel.game.roa.revive;

import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.game.roa.menu.ShopScene;
import com.zensarel.game.roa.scroll.AbstractShapeList;
import com.zensarel.game.roa.ads.UpgradeItemRow;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;

class SkillItemFactory extends AbstractShapeList
{
    final SkillPanel owner;
    private final ITextureRegion[] regions;
    private final ShopScene callback;

    SkillItemFactory(SkillPanel owner, ITextureRegion[] regions, ShopScene callback)
    {
        super();
        this.owner = owner;
        this.regions = regions;
        this.callback = callback;
    }

    @Override
    public int getCount()
    {
        // Fixed at five, matching the five icons SkillPanel passes in; createShape reads
        // regions[index], so the icon array must hold at least this many.
        return 5;
    }

    @Override
    public RectangularShape createShape(int index)
    {
        final UpgradeItemRow item = new UpgradeItemRow(index, regions[index], TextureLoader.getRegion("rec_expand1.png"), TextureLoader.getRegion("rec_normal1.png"), RGame.vbo);
        {
            item.bindBuyListener(callback, new SkillClickListener(this, item, callback));
        }
        shapes.add(item);
        return item;
    }
}
