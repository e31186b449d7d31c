/*
 * Feeds a ScrollPanel. Callers pair getCount with calls by index to getItem, which returns an
 * Object, and to createShape, which builds the RectangularShape for that position.
 */
package com.zensarel.game.roa.scroll;

import org.andengine.entity.shape.RectangularShape;

/**
 * Source of the shapes a ScrollPanel lays out: the item count, the item at an index, and the
 * factory that builds the shape for an index.
 */
public interface ShapeProvider {

	public Object getItem(int pIndex);

	public int getCount();

	public RectangularShape createShape(int pIndex);
}
