/*
 * Sets autoScrolling on the CreditsScene owned by its ProgressModifierListener when the watched
 * modifier finishes; that listener attaches it to a 2-second delay on the credits list.
 */
package com.zensarel.game.roa.menu;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class DelayEndListener implements IEntityModifier.IEntityModifierListener {
	final ProgressModifierListener owner;

	DelayEndListener(ProgressModifierListener controller) {
		owner = controller;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		owner.owner.autoScrolling = true;
	}
}
