/*
 * Creates animated composites for a pool tied to a ShadowManager. Each is built from the shared
 * EntityPool, given the template loaded from a JSON effect file, and attached to the parent layer
 * when created.
 */
package com.zensarel.game.roa.pool;

import com.badlogic.gdx.utils.Pool;

import com.zensarel.game.roa.entity.EntityPool;
import com.zensarel.game.roa.entity.IndexedAnimatedComposite;
import com.zensarel.game.roa.util.EffectFileLoader;

import org.andengine.entity.IEntity;

class MovieClipPool extends Pool {
	final ShadowManager owner;
	private final IEntity parent;
	private final EntityPool pack;

	MovieClipPool(ShadowManager manager, EntityPool pack, IEntity parent) {
		owner = manager;
		this.pack = pack;
		this.parent = parent;
	}

	@Override
	protected Object newObject() {
		return create();
	}

	protected IndexedAnimatedComposite create() {
		IndexedAnimatedComposite shadow = new IndexedAnimatedComposite(
				pack);
		shadow.setTemplate(EffectFileLoader
				.load("gfx/game/mc.json"),null);
		parent.attachChild(shadow);
		return shadow;
	}
}
