/*
 * Base shape source for ScrollPanel. It keeps the shapes already built in an indexed Array,
 * answers getItem from that Array, and falls back to createShape for indices not yet built.
 */
package com.zensarel.game.roa.scroll;

import com.badlogic.gdx.utils.Array;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.batch.SpriteGroup;

public abstract class AbstractShapeList implements ShapeProvider {

	protected Array<RectangularShape> shapes = new Array<RectangularShape>();

	protected SpriteGroup group;

	@Override
	public Object getItem(int pIndex) {
		return getShape(pIndex);
	}

	public void setShapes(Array<RectangularShape> pShapes) {
		// Stores the caller's Array itself, so later changes to it show up here.
		this.shapes = pShapes;
	}

	public RectangularShape getShape(int pIndex) {
		return shapes.get(pIndex);
	}

	/**
	 * The shape already built for pIndex, or a new one from createShape.
	 */
	public RectangularShape getView(int pIndex) {
		if (pIndex < shapes.size) {
			return shapes.get(pIndex);
		}
		// The created shape is not put into shapes here.
		return createShape(pIndex);
	}

	public void setGroup(SpriteGroup pGroup) {
		this.group = pGroup;
	}
}
