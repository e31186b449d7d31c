/*
 * Listener that hides the given HitEffect once its modifier finishes; HitEffect.show attaches it
 * to the fade-out AlphaModifier, so the marker disappears once it has faded to zero.
 */
package com.zensarel.game.roa.effect;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class HideOnFinishListener implements IEntityModifier.IEntityModifierListener {

	final HitEffect effect;

	HideOnFinishListener(HitEffect effect) {
		this.effect = effect;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		effect.setVisible(false);
	}
}
