/*
 * Runs when the step-3 hint has faded. It shows the hint again in white with zero delay, so the
 * hint pulses with no timer and the step stays at 3.
 */
package com.zensarel.game.roa.menu;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

class Step3Listener implements IEntityModifier.IEntityModifierListener {

	final TutorialScene tutorial;
	
	Step3Listener(TutorialScene tutorial) {
		this.tutorial = tutorial;
	}
	
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem) {

	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		tutorial.hintSprite.setColor(Color.WHITE);
		tutorial.showHint(0, null);
	}

}
