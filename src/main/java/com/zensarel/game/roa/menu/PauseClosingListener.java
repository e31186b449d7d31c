/*
 * Marks the pause dialog as transitioning when its closing animation starts. The finish callback
 * is empty, so the flag stays up until the dialog's hide listener lowers it.
 */
package com.zensarel.game.roa.menu;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Set on the closing bamboo in PauseDialog.back. It only raises transitioning; PauseHideListener
 * lowers it.
 */
class PauseClosingListener implements IEntityModifier.IEntityModifierListener {
	final PauseDialog dialog;

	PauseClosingListener(PauseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		dialog.transitioning = true;
	}

}
