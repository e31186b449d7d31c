/*
 * Relays the end of the banner's fade modifier to MissionBanner.hide. That hide call makes the
 * banner invisible and marks it idle so new messages can show.
 */
package com.zensarel.game.roa.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class HideListener implements IEntityModifier.IEntityModifierListener {
	final MissionBanner owner;

	HideListener(MissionBanner owner) {
		this.owner = owner;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
		// Attached only to the AlphaModifier created in fadeOut, so this runs once the 0.8-second
		// fade completes.
		owner.hide();
	}

}
