/*
 * Crops a sprite to a fill ratio. setFillRatio swaps the drawn texture region for a sub-rectangle
 * of the original and reports the reduced size through getWidth and getHeight. The original region
 * is kept, so each call crops from the full image rather than from the last crop.
 */
package com.zensarel.game.roa.entity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite drawn only up to a fill ratio of its region: along the width in modes 1 and 2, along
 * the height in modes 0 and 3. The region is cropped, not stretched, and getWidth/getHeight give
 * the shown size; the fields mWidth and mHeight keep the full size that subclasses measure their
 * ratios against.
 */
public class BaseSprite extends Sprite {

	/**
	 * Only 0 and 3 crop the height; every other value crops the width.
	 */
	protected int mode;

	/**
	 * Never replaced, so calls do not compound: ratio 0.5 followed by 0.5 still shows half.
	 */
	private final ITextureRegion fullRegion;
	private float shownWidth;
	private float shownHeight;

	public BaseSprite(float pX, float pY, ITextureRegion pTextureRegion, int pMode, int pAnchor,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		mode = pMode;
		fullRegion = pTextureRegion;
		// Starts at full size, so before any setFillRatio the sprite reports its normal size.
		shownWidth = mWidth;
		shownHeight = mHeight;
	}

	@Override
	public float getWidth() {
		return shownWidth;
	}

	@Override
	public float getHeight() {
		return shownHeight;
	}

	/**
	 * Shows the fraction pRatio (0 to 1) of the region along the mode's axis.
	 */
	public void setFillRatio(float pRatio) {
		// The other axis stays at 1, so only one side is ever cut.
		float ratioX = 1;
		float ratioY = 1;
		if (mode != 0 && mode != 3) {
			ratioX = pRatio;
		} else {
			ratioY = pRatio;
		}
		shownWidth = mWidth * ratioX;
		shownHeight = mHeight * ratioY;

		float x = fullRegion.getTextureX();
		float y = fullRegion.getTextureY();
		float width = fullRegion.getWidth();
		float height = fullRegion.getHeight();
		if (fullRegion.isRotated()) {
			// A rotated region is stored with width and height swapped in the texture.
			mTextureRegion = new TextureRegion(fullRegion.getTexture(), x, y, height * ratioY, width * ratioX, true);
		} else {
			// Crops from the region's top-left corner: a width of 200 at ratio 0.25 keeps the left
			// 50 texels.
			mTextureRegion = new TextureRegion(fullRegion.getTexture(), x, y, width * ratioX, height * ratioY);
		}
	}
}
