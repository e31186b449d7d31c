/*
 * Returns a pooled shadow to ShadowManager once the AndEngine entity modifier it listens to has
 * finished, so the shadow is reused only after that modifier has run to the end.
 */
package com.zensarel.game.roa.enemy;

import com.zensarel.game.roa.pool.ShadowManager;
import com.zensarel.game.roa.entity.IndexedAnimatedComposite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class AlphaFadeListener implements IEntityModifier.IEntityModifierListener {
	final ComboStrikeCallback strike;
	private final IndexedAnimatedComposite shadow;

	AlphaFadeListener(ComboStrikeCallback strike, IndexedAnimatedComposite shadow) {
		this.strike = strike;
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
		// Release happens on finish rather than start, so the shadow stays in use for the
		// modifier's whole duration.
		ShadowManager.getInstance().release(shadow);
	}
}
