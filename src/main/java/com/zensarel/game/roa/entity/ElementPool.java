/*
 * Creates part sprites on demand for an EntityPool, all sharing one texture region and vertex
 * buffer manager. Each new sprite is attached to the owner's scene parent when created and stays
 * attached while pooled.
 */
package com.zensarel.game.roa.entity;

import com.badlogic.gdx.utils.Pool;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class ElementPool extends Pool<PooledSprite> {
	
	final EntityPool owner;
	private final ITextureRegion region;
	private final VertexBufferObjectManager vertexManager;
	
	ElementPool(EntityPool owner, ITextureRegion textureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		this.owner = owner;
		this.region = textureRegion;
		this.vertexManager = pVertexBufferObjectManager;
	}

	@Override
	protected PooledSprite newObject() {
		return createItem();
	}
	
	protected PooledSprite createItem() {
		PooledSprite item = new PooledSprite(region, vertexManager);
		owner.sceneParent.attachChild(item);
		return item;
	}

}
