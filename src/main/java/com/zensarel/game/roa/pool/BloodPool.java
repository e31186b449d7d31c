/*
 * Creates blood sprites on demand for the pool. Each starts at the origin with the first blood
 * texture and is attached to the given layer once, so reused sprites stay in the scene and are
 * only hidden while idle.
 */
package com.zensarel.game.roa.pool;

import com.badlogic.gdx.utils.Pool;
import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.game.roa.entity.RegionSprite;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.IEntity;

class BloodPool extends Pool {
	final BloodEffectManager owner;
	private final IEntity parent;

	BloodPool(BloodEffectManager manager, IEntity entity) {
		owner = manager;
		parent = entity;
	}

	@Override
	protected Object newObject() {
		return create();
	}

	protected RegionSprite create() {
		RegionSprite sp = new RegionSprite(0, 0, TextureLoader
				.loadRegion("blood1.png"), RGame.vbo);
		parent.attachChild(sp);
		return sp;
	}
}
