package com.gartenix.gems.nices.promo;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Runs when the dimmer fade ends. It reveals the promo image and close button, re-enables their
 * updates, then hides the banner.
 */
class FadeInListener implements IEntityModifier.IEntityModifierListener {
	final PromoteAdsScene owner;


	FadeInListener(PromoteAdsScene owner) {
		super();
		this.owner = owner;
	}


	@Override
	public void onModifierFinished(
			IModifier<IEntity> modifier, IEntity item) {
		owner.promoSprite.setVisible(true);
		owner.promoSprite.setIgnoreUpdate(false);

		owner.closeButton.setVisible(true);
		owner.closeButton.setIgnoreUpdate(false);
		
		AdManager.hideBanner();
	}

	@Override
	public void onModifierStarted(
			IModifier<IEntity> modifier, IEntity item) {
	}
}
