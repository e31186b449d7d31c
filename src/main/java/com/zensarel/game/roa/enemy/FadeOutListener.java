/*
 * Returns a pooled shadow to ShadowManager when the entity modifier it listens to finishes,
 * keeping the shadow in use for the modifier's full run.
 */
package com.zensarel.game.roa.enemy;

import com.zensarel.game.roa.pool.ShadowManager;
import com.zensarel.game.roa.entity.IndexedAnimatedComposite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class FadeOutListener implements IEntityModifier.IEntityModifierListener {
	final HeroCharacter hero;
	private final IndexedAnimatedComposite shadow;

	FadeOutListener(HeroCharacter hero, IndexedAnimatedComposite shadow) {
		this.hero = hero;
		this.shadow = shadow;
	}

	@Override
	public void onModifierStarted(
			IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier,
			IEntity pItem) {
		// The shadow given at construction is released, not pItem, so it must match the entity the
		// modifier runs on.
		ShadowManager.getInstance().release(shadow);
	}
}
