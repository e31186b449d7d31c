/*
 * When the watched modifier finishes, calls showStep(4) on the owning TutorialScene; its start
 * callback does nothing.
 */
package com.zensarel.game.roa.menu;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ModifierFinishListener implements IEntityModifier.IEntityModifierListener {
	final TutorialScene owner;

	ModifierFinishListener(TutorialScene controller) {
		owner = controller;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		owner.showStep(4);
	}
}
