/*
 * Keeps shapes in a list indexed by position, padded with null slots as setItem needs, next to a
 * count that is set separately. The grid reads getCount for how many items to show and fills empty
 * slots through newShape and setItem. No method here removes shapes, so lowering the count leaves
 * the extra shapes kept for reuse.
 */
package com.gartenix.gems.nices.ui.list;

import com.badlogic.gdx.utils.Array;

import org.andengine.entity.shape.RectangularShape;

/**
 * Supplies a RecyclingGrid with its items: how many there are, a shape per index (created once by
 * newShape and kept), and the binding of an index's data onto its shape.
 */
public abstract class RecyclingAdapter<T extends RectangularShape> {

    private final Array<T> shapes = new Array<T>();
    /**
     * Can be lower than getShapeCount; shapes above it are kept but not shown.
     */
    private int count;

    public abstract void onBind(T shape, int index);

    public abstract T newShape();

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    /** The shape kept for an index, or null when none has been made yet. */
    public T getShape(int index) {
        // An index at or past the end of the list gives null instead of throwing.
        return index < shapes.size ? shapes.get(index) : null;
    }

    /** How many shapes have been made (or preset) so far. */
    public int getShapeCount() {
        return shapes.size;
    }

    /** Keeps a shape for an index, e.g. a special panel in slot 0; it is then bound like the others. */
    public void setItem(int index, T shape) {
        // Pads with nulls. For example, setItem(3, s) on an empty list adds four slots and fills
        // slot 3, and refresh later makes shapes for slots 0 to 2.
        while (shapes.size <= index) {
            shapes.add(null);
        }
        shapes.set(index, shape);
    }
}
