/*
 * Wraps Sprite with constructors that pass straight through and one addition, setRegion, which
 * swaps the texture region and resizes to it. KillText builds on this to re-centre its text after
 * a swap.
 */
package com.zensarel.game.roa.entity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite whose texture region can be swapped after construction. The size follows the new
 * region, so callers can re-centre with getWidth() right after setRegion.
 */
public class RegionSprite extends Sprite {

	/**
	 * Starts at (0, 0); callers position it afterwards.
	 */
	public RegionSprite(ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, pTextureRegion, pVertexBufferObjectManager);
	}

	public RegionSprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	public RegionSprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
	}

	public RegionSprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, ShaderProgram pShaderProgram) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pShaderProgram);
	}

	/**
	 * Shows another region; width and height become the region's size.
	 */
	public void setRegion(ITextureRegion pTextureRegion) {
		// The field is written directly and setSize then takes the new region's size, so a size
		// given to the four-size constructor is replaced.
		mTextureRegion = pTextureRegion;
		setSize(pTextureRegion.getWidth(), pTextureRegion.getHeight());
	}
}
