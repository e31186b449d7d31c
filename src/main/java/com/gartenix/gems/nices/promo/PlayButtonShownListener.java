/*
 * An entity-modifier listener that starts music track 0 through SoundManager when the modifier it
 * listens to finishes; its start callback does nothing.
 */
package com.gartenix.gems.nices.promo;

import com.zensarel.game.roa.util.SoundManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Runs when the play button's fade-in ends and starts music track 0.
 */
class PlayButtonShownListener implements IEntityModifier.IEntityModifierListener {
	final PromoListScene owner;


	PlayButtonShownListener(PromoListScene owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onModifierFinished(
			IModifier<IEntity> modifier, IEntity item) {
		SoundManager.playMusic(0);
	}

	@Override
	public void onModifierStarted(
			IModifier<IEntity> modifier, IEntity item) {
	}
}
