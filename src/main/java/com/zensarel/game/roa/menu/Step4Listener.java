/*
 * Runs when the step-4 fade ends. It turns the hint red and shows it again with step 4's texture,
 * then starts a two-second timer that ends in Step4Callback.
 */
package com.zensarel.game.roa.menu;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

class Step4Listener implements IEntityModifier.IEntityModifierListener {

	final TutorialScene tutorial;
	
	Step4Listener(TutorialScene tutorial) {
		this.tutorial = tutorial;
	}
	
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem) {

	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		tutorial.hintSprite.setColor(Color.RED);
		tutorial.showHint(2, new Step4Callback(this));
	}

}
