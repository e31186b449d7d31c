/*
 * Scroller for the promo app list that turns a tap on an item into opening that item's store link
 * through the owning scene. The engine-facing overrides cast each shape to UncoloredSprite and
 * forward it to the typed hooks, so every item must be an UncoloredSprite.
 */
package com.gartenix.gems.nices.promo;

import com.gartenix.gems.nices.ui.gesture.ItemScroller;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class AppItemScroller extends ItemScroller {
	final PromoListScene owner;

	AppItemScroller(PromoListScene owner, float width, float height, VertexBufferObjectManager vbo) {
		super(width, height, vbo);
		this.owner = owner;
	}

	protected void onItemTapped(float positionX, float positionY, int index,
			UncoloredSprite sprite) {
		super.onItemTapped(positionX, positionY, index, sprite);
		// The base tap handling runs first, then the link at the tapped index is opened.
		owner.openLink(index);
	}

	protected void onItemAttached(UncoloredSprite sprite) {
	}

	protected void onItemDetached(UncoloredSprite sprite) {
	}

	@Override
	protected void onItemTapped(float positionX, float positionY, int index, RectangularShape item) {
		onItemTapped(positionX, positionY, index, (UncoloredSprite) item);
	}

	@Override
	protected void onItemAttached(RectangularShape sprite) {
		onItemAttached((UncoloredSprite) sprite);
	}

	@Override
	protected void onItemDetached(RectangularShape sprite) {
		onItemDetached((UncoloredSprite) sprite);
	}

	/**
	 * Returns scroll position, motion and touch fields to zero, with scale limits and page size
	 * fixed at one.
	 */
	@Override
	public void reset() {
		selectedIndex = 0;
		scrollOffset = 0;
		velocity = 0;
		lastVelocity=velocity;
		touchStartX = 0;
		touchStartY = 0;
		minScale = 1;
		maxScale = 1;
		pageSize = 1;
	}
}
