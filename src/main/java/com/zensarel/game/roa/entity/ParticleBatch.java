/*
 * A SpriteGroup with a fixed capacity and no extra behaviour. Everything it draws comes from the
 * one texture passed in, up to pCapacity sprites.
 */
package com.zensarel.game.roa.entity;

import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The batch that draws every body part (PooledSprite) or every explosion particle in one call. All
 * its children must come from the given texture; hidden ones are parked off screen at (-500, -500).
 */
public class ParticleBatch extends SpriteGroup {

	public ParticleBatch(ITexture pTexture, int pCapacity, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pTexture, pCapacity, pVertexBufferObjectManager);
	}
}
