package com.zensarel.game.roa.pool;

import com.badlogic.gdx.utils.Pool;

import com.zensarel.game.roa.entity.EntityPool;
import com.zensarel.game.roa.entity.IndexedAnimatedComposite;
import com.zensarel.game.roa.util.EffectFileLoader;

import org.andengine.entity.IEntity;

/**
 * Each new composite is attached to parent when created, and stays attached while pooled.
 */
class MovieClipPool extends Pool {
	final ShadowManager outer;
	private final IEntity parent;
	private final EntityPool template;

	MovieClipPool(ShadowManager _outer, EntityPool template, IEntity parent) {
		outer = _outer;
		this.template = template;
		this.parent = parent;
	}

	@Override
	protected Object newObject() {
		return create();
	}

	protected IndexedAnimatedComposite create() {
		IndexedAnimatedComposite expBoard = new IndexedAnimatedComposite(
				template);
		// Every created object loads the same effect file.
		expBoard.setTemplate(EffectFileLoader
				.load("gfx/game/mc.json"),null);
		parent.attachChild(expBoard);
		return expBoard;
	}
}
