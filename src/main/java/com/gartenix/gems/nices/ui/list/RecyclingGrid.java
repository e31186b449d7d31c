/*
 * Connects a RecyclingAdapter to the scrolling scene. setAdapter stores the adapter and calls
 * refresh, which makes and binds a shape for each index and attaches or detaches shapes on the
 * content entity. layoutItems then places the shapes and sets the scroll bounds. The content,
 * itemCount, margin and spacing fields come from ScrollableScene.
 */
package com.gartenix.gems.nices.ui.list;

import com.gartenix.gems.nices.gesture.ScrollableScene;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A scrolling grid of shapes supplied by a RecyclingAdapter, laid out in rows of columnCount items
 * from the margins and spacing that the subclass sets in init().
 */
public class RecyclingGrid<T extends RectangularShape> extends ScrollableScene<T> {

    public RecyclingGrid(final float pWidth, final float pHeight, final VertexBufferObjectManager pVbo) {
        super(pWidth, pHeight, pVbo);
        // Runs the overridable init here, so a subclass's layout fields are set before any adapter
        // arrives and before that subclass's constructor body runs.
        init();
    }

    /** Sets the layout fields (margins, spacing, columnCount, direction). */
    public void init() {
    }

    /** Called when a shape is put on the content, and when it is taken off. */
    protected void onItemAttached(T pItem) {
    }

    protected void onItemDetached(T pItem) {
    }

    public void setAdapter(RecyclingAdapter<T> pAdapter) {
        // refresh reads the adapter straight away, so a null adapter fails here.
        this.adapter = pAdapter;
        refresh();
    }

    /**
     * Makes a shape for every index below the adapter's count (keeping the ones already made), binds
     * each, takes surplus shapes off the content, then lays everything out from the top.
     */
    public void refresh() {
        // Stops scroll motion first, because layout moves the content back to the top.
        stopMotion();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            T shape = adapter.getShape(i);
            if (shape == null) {
                shape = adapter.newShape();
                adapter.setItem(i, shape);
            }
            adapter.onBind(shape, i);
            // Only shapes with no parent are attached, so a shape kept from an earlier refresh is
            // not attached twice, and onItemAttached fires only for shapes that were actually
            // attached.
            if (!shape.hasParent()) {
                content.attachChild(shape);
                onItemAttached(shape);
            }
        }
        // Shapes from the new count upward are detached but stay in the adapter, so raising the
        // count again reuses them.
        for (int i = count; i < adapter.getShapeCount(); i++) {
            T shape = adapter.getShape(i);
            if (shape != null && shape.getParent() == content) {
                shape.detachSelf();
                onItemDetached(shape);
            }
        }
        itemCount = count;
        layoutItems();
    }

    /**
     * Places the items row by row from their current sizes, computes the content size and scroll
     * bounds, and puts the content back at the top.
     */
    public void layoutItems() {
        contentWidth = 0;
        contentHeight = 0;
        for (int index = 0; index < itemCount; index++) {
            // With columnCount 3, index 4 is row 1, column 1. It is placed below index 1 and to
            // the right of index 3.
            int row = index / columnCount;
            int column = index % columnCount;
            RectangularShape shape = adapter.getShape(index);

            float y;
            if (row == 0) {
                y = marginTop;
            } else {
                RectangularShape above = adapter.getShape(index - columnCount);
                // Each item sits under the item directly above it in its own column, so rows of
                // mixed heights stack per column rather than on a shared baseline.
                y = above.getY() + above.getHeight() + spacingY;
            }
            float x;
            if (column == 0) {
                x = marginLeft;
            } else {
                RectangularShape left = adapter.getShape(index - 1);
                x = left.getX() + left.getWidth() + spacingX;
            }
            shape.setPosition(x, y);

            // Spacing is also added after the last item, so the content size includes one trailing
            // gap on each axis.
            contentWidth = Math.max(contentWidth, x + shape.getWidth() + spacingX);
            contentHeight = Math.max(contentHeight, y + shape.getHeight() + spacingY);
        }
        if (itemCount > 0) {
            // Item size is taken from the first item only. With no items, itemWidth and itemHeight
            // keep their earlier values.
            itemWidth = adapter.getShape(0).getWidth();
            itemHeight = adapter.getShape(0).getHeight();
        }

        // Example: contentHeight 1000, viewHeight 400, marginBottom 20 give minY = -620.
        minY = -contentHeight + viewHeight - marginBottom;
        // The x bound subtracts marginLeft where the y bound subtracts marginBottom. With zero
        // items contentWidth is 0, so minX = viewWidth - marginLeft.
        minX = -contentWidth + viewWidth - marginLeft;

        // Only y is reset to marginTop; the content's x stays where it was.
        content.setPosition(content.getX(), marginTop);
    }
}
