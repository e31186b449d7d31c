/*
 * Modifier listener that, when a delay ends, calls setButtonsVisible(true) on the list scene,
 * which hides the loading indicator and fades in the play button.
 */
package com.gartenix.gems.nices.promo;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class DelayShowListener implements IEntityModifier.IEntityModifierListener {
	final PromoListScene owner;

	
	DelayShowListener(PromoListScene showScene) {
		super();
		owner = showScene;
	}


	@Override
	public void onModifierFinished(
			IModifier<IEntity> modifier, IEntity item) {
		owner.setButtonsVisible(true);
	}

	@Override
	public void onModifierStarted(
			IModifier<IEntity> modifier, IEntity item) {
	}
}
