/*
 * Modifier listener created for each shadow. It ignores the start event and, when the modifier
 * finishes, releases the shadow it was built with.
 */
package com.zensarel.game.roa.enemy;

import com.zensarel.game.roa.pool.ShadowManager;
import com.zensarel.game.roa.entity.IndexedAnimatedComposite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * When the fade modifier finishes, the shadow goes back to the ShadowManager pool. Without this
 * the pooled shadow is never reused.
 */
class CloneFadeListener implements IEntityModifier.IEntityModifierListener {
	final HeroCharacter hero;
	private final IndexedAnimatedComposite shadow;
	
	CloneFadeListener(HeroCharacter hero, IndexedAnimatedComposite shadow) {
		this.hero = hero;
		this.shadow = shadow;
	}
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem) {
	}

	@Override
	public void onModifierFinished(
			IModifier<IEntity> pModifier,
			IEntity pItem) {
		// Releases the stored shadow rather than pItem. The two match only when this listener is
		// registered on that shadow's own modifier.
		ShadowManager.getInstance().release(shadow);
	}
}
