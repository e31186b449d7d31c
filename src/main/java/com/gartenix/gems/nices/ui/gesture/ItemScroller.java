/*
 * Sets RecyclingGrid up as a single vertical column and adds the fields that subclasses use for
 * scroll motion. Subclasses supply reset, and setAdapter calls it before the grid rebuilds, so
 * motion from the old list does not carry over to the new one.
 */
package com.gartenix.gems.nices.ui.gesture;

import com.gartenix.gems.nices.ui.list.RecyclingAdapter;
import com.gartenix.gems.nices.ui.list.RecyclingGrid;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A one-column vertical list without margins (the loader's list of other games). Its motion state
 * is set back by reset() whenever a new adapter is set.
 */
public abstract class ItemScroller<T extends RectangularShape> extends RecyclingGrid<T> {

    protected float scrollOffset;
    protected float velocity;
    protected float lastVelocity;
    protected float touchStartX;
    protected float touchStartY;
    protected float minScale;
    protected float maxScale;
    protected int pageSize;

    public ItemScroller(final float pWidth, final float pHeight, final VertexBufferObjectManager pVbo) {
        super(pWidth, pHeight, pVbo);
    }

    @Override
    public void init() {
        // Called from the RecyclingGrid constructor. With one column, layoutItems stacks each item
        // under the one before it.
        columnCount = 1;
        direction = DIRECTION_VERTICAL;
    }

    @Override
    public void setAdapter(RecyclingAdapter<T> pAdapter) {
        // Runs before super.setAdapter because that call refreshes and lays out the new items at
        // once.
        reset();
        super.setAdapter(pAdapter);
    }

    /** Sets the motion state back to the start. */
    @Override
    public abstract void reset();
}
