/*
 * Scrolling single-column layout for skill rows that also tracks one expanded row. A tap first
 * goes to ScrollPanel, then toggles the tapped row's selected state and the pending index,
 * deselecting any other row that was open, and relays out the panel after each change.
 */
package com.zensarel.game.roa.revive;

import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.scroll.ScrollPanel;
import com.zensarel.game.roa.ads.ToggleSprite;
import com.zensarel.game.roa.ads.UpgradeItemRow;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class SkillGrid extends ScrollPanel
{
    final SkillPanel owner;

    SkillGrid(SkillPanel owner, float width, float height, VertexBufferObjectManager vbo)
    {
        super(width, height, vbo);
        this.owner = owner;
    }

    @Override
    public void init()
    {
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
    protected void onItemTapped(float x, float y, RectangularShape child)
    {
        super.onItemTapped(x, y, child);
        UpgradeItemRow row = (UpgradeItemRow) child;
        // When the tapped row is already the pending one, a tap outside the row's own touch area
        // deselects it and clears pendingIndex to -1.
        if (pendingIndex == selectedIndex)
        {
            if (!row.isTouchInside(x, y))
            {
                row.setSelected(false);
                pendingIndex = -1;
                relayout();
            }
        }
        else
        {
            // A tap outside the touch area of a different row selects it; the previously pending
            // row, if any, is fetched through the owner's skillAdapter and deselected so only one
            // row stays open.
            if (!row.isTouchInside(x, y))
            {
                row.setSelected(true);

                if (pendingIndex != -1)
                {
                    ((ToggleSprite) owner.skillAdapter.getShape(pendingIndex)).setSelected(false);
                }
                // Recording the tapped row as pending makes the next tap on it take the deselect
                // branch.
                pendingIndex = selectedIndex;
                relayout();
            }
        }
    }
}
