/*
 * Hands out and takes back part sprites, tracking which are active and assigning z indices:
 * obtained items get rising indices from 0 and released ones get falling indices from 0 downward,
 * so freed sprites sort behind active ones. Released items are hidden, not detached.
 */
package com.zensarel.game.roa.entity;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class EntityPool {

	IEntity sceneParent;
	private Pool<PooledSprite> pool;
	private Array<PooledSprite> activeItems;
	private int freeIndex;
	private int nextIndex;
	
	public EntityPool(IEntity sceneParent, ITextureRegion textureRegion, VertexBufferObjectManager vertexManager) {
		this.sceneParent = sceneParent;
		pool = new ElementPool(this, textureRegion, vertexManager);
		activeItems = new Array<PooledSprite>();
		freeIndex = 0;
		nextIndex = 0;
	}
	
	public void attachEntity(IEntity entity) {
		if(!entity.hasParent()) {
			sceneParent.attachChild(entity);
		}
	}
	
	public void sortEntities() {
		sceneParent.sortChildren();
	}
	
	public PooledSprite obtainItem() {
		PooledSprite item = pool.obtain();
		item.reset();
		item.setVisible(true);
		item.setZIndex(nextIndex);
		nextIndex++;
		activeItems.add(item);
		return item;
	}

	public void releaseItem(PooledSprite item) {
		// Items not currently active are ignored, so releasing twice has no further effect.
		if(activeItems.removeValue(item, false)) {
			item.setZIndex(freeIndex);
			item.setVisible(false);
			pool.free(item);
			freeIndex--;
		}
	}
	
	/**
	 * Restarts both counters at 0; sprites already placed keep their z indices.
	 */
	public void resetIndices() {
		freeIndex = 0;
		nextIndex = 0;
	}
}
