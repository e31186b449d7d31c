/*
 * A pooled part sprite whose placement, rotation and scale all work about a pivot at its centre,
 * shifted by setOffset. While an axis is flipped, the stored scale on that axis is negative.
 * setFlipped converts existing values, so callers keep passing unflipped ones. placeAt recomputes
 * the rotation and scale centres, so it must follow any offset change.
 */
package com.zensarel.game.roa.entity;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * One body part of an AnimatedComposite, drawn in the shared ParticleBatch. A frame places the
 * part's centre (its pivot) at the composite's position plus the frame offset; rotation and scale
 * turn about that pivot.
 *
 * A sprite batch ignores the flip flags, so flipping is drawn as a negative scale about the pivot
 * with the rotation and the frame offset mirrored.
 */
public class PooledSprite extends RegionSprite {

	/**
	 * Starts empty rather than null.
	 */
	private String partName = "";

	/**
	 * Draw offset of the image from the pivot; cleared after a region swap.
	 */
	private float offsetX;
	private float offsetY;

	public PooledSprite(ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pTextureRegion, pVertexBufferObjectManager);
	}

	/**
	 * The full part name, including any "#variant" suffix.
	 */
	public String getPartName() {
		return partName;
	}

	public void setPartName(String pPartName) {
		partName = pPartName;
	}

	/**
	 * Back to the part defaults: rotation 0, scale 1, alpha 1, no offset.
	 */
	public void resetPart() {
		// setRotation and the scale setters go through the overrides, so on a flipped sprite these
		// defaults come out mirrored.
		setRotation(0);
		setScaleX(1);
		setScaleY(1);
		setAlpha(1);
		setOffset(0, 0);
	}

	public void setOffset(float pOffsetX, float pOffsetY) {
		offsetX = pOffsetX;
		offsetY = pOffsetY;
	}

	/**
	 * Puts the pivot at (baseX + offX, baseY + offY); the offset is mirrored on a flipped axis.
	 */
	public void placeAt(float baseX, float baseY, float offX, float offY) {
		// Example: a 40 by 20 part with offset (5, 0) pivots at (15, 10).
		float pivotX = mWidth * 0.5f - offsetX;
		float pivotY = mHeight * 0.5f - offsetY;
		setRotationCenter(pivotX, pivotY);
		setScaleCenter(pivotX, pivotY);

		// Example: base 100 and offX 10 on a horizontally flipped part give 90.
		float x = baseX + (mFlippedHorizontal ? -offX : offX);
		float y = baseY + (mFlippedVertical ? -offY : offY);
		// Subtracting the pivot puts the pivot, not the top-left corner, on the target point.
		setPosition(x - pivotX, y - pivotY);
	}

	@Override
	public void setFlippedHorizontal(boolean pFlippedHorizontal) {
		// Signs change only when the flag changes, so setting the same flag twice leaves scale and
		// rotation alone.
		if (pFlippedHorizontal != mFlippedHorizontal) {
			mScaleX = -mScaleX;
			mRotation = -mRotation;
		}
		super.setFlippedHorizontal(pFlippedHorizontal);
	}

	@Override
	public void setFlippedVertical(boolean pFlippedVertical) {
		if (pFlippedVertical != mFlippedVertical) {
			mScaleY = -mScaleY;
			mRotation = -mRotation;
		}
		super.setFlippedVertical(pFlippedVertical);
	}

	/**
	 * The mirror of a rotation is the opposite rotation when exactly one axis is flipped.
	 */
	@Override
	public void setRotation(float pRotation) {
		// Flipping both axes equals a 180 degree turn, which keeps the rotation's direction, so
		// the sign stays.
		super.setRotation(mFlippedHorizontal != mFlippedVertical ? -pRotation : pRotation);
	}

	@Override
	public void setScaleX(float pScaleX) {
		// Example: on a flipped sprite, setScaleX(2) stores -2.
		super.setScaleX(mFlippedHorizontal ? -pScaleX : pScaleX);
	}

	@Override
	public void setScaleY(float pScaleY) {
		super.setScaleY(mFlippedVertical ? -pScaleY : pScaleY);
	}
}
