/*
 * Listens for the end of the one-second scene delay that advanceFromHint starts. When the delay
 * ends it calls showStep(8), which shows the hint again in white.
 */
package com.zensarel.game.roa.menu;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class Step8Listener implements IEntityModifier.IEntityModifierListener {

	final TutorialScene tutorial;
	
	Step8Listener(TutorialScene tutorial) {
		this.tutorial = tutorial;
	}
	
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem) {

	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		tutorial.showStep(8);
	}
}
