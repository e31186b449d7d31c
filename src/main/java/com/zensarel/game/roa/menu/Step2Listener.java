/*
 * Runs when the step-2 fade-out ends. It tints the hint red and shows it again with step 2's
 * texture, then starts a two-second timer that leads to Step2Callback.
 */
package com.zensarel.game.roa.menu;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

class Step2Listener implements IEntityModifier.IEntityModifierListener {

	final TutorialScene tutorial;
	
	Step2Listener(TutorialScene tutorial) {
		this.tutorial = tutorial;
	}
	
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem) {

	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		tutorial.hintSprite.setColor(Color.RED);
		tutorial.showHint(2, new Step2Callback(this));
	}
}
