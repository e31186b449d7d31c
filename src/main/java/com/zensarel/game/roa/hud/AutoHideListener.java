/*
 * Relays the end of a timed modifier to its MissionBanner. When the modifier finishes, the banner
 * starts fading out, so the banner moves from its on-screen hold into its exit animation.
 */
package com.zensarel.game.roa.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class AutoHideListener implements IEntityModifier.IEntityModifierListener {
	final MissionBanner owner;

	AutoHideListener(MissionBanner owner) {
		this.owner = owner;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
		// Attached to the 3-second DelayModifier that closes the slide-in sequence in display.
		// fadeOut checks showing, so a banner already hidden by reset ignores this call.
		owner.fadeOut();
	}

}
