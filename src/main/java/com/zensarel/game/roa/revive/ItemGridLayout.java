/*
 * Layout for the reward offer cards: one column scrolling vertically, with margins and spacing
 * scaled to the screen, and taps handled entirely by the base grid.
 */
package com.zensarel.game.roa.revive;

import com.gartenix.gems.nices.ui.list.RecyclingGrid;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.ads.ItemCard;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

class ItemGridLayout extends RecyclingGrid<ItemCard>
{
    final RewardOffersScene owner;

    ItemGridLayout(RewardOffersScene owner, float width, float height, VertexBufferObjectManager vbo)
    {
        super(width, height, vbo);
        this.owner = owner;
    }

    @Override
    public void init()
    {
        // Each value is divided by ScreenScale.getScale() and cut to an int, so at scale 1.5 the
        // 18-unit left margin becomes 12; the right margin mirrors the left.
        marginTop = (int) (5f / ScreenScale.getScale());
        marginBottom = (int) (-15f / ScreenScale.getScale());
        marginLeft = (int) (18f / ScreenScale.getScale());
        marginRight = marginLeft;
        spacingX = (int) (25f / ScreenScale.getScale());
        spacingY = (int) (25f / ScreenScale.getScale());
        columnCount = 1;
        direction = DIRECTION_VERTICAL;
    }

    @Override
    protected void onItemTapped(float x, float y, int localIndex, ItemCard s)
    {
        super.onItemTapped(x, y, localIndex, s);
    }
}
