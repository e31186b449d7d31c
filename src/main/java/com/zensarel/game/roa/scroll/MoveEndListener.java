/*
 * Listener for the release snap that ScrollPanel.onTouch starts. When the snap ends it clears the
 * panel's flingModifier, so clearFlingModifier has nothing left to unregister.
 */
package com.zensarel.game.roa.scroll;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class MoveEndListener implements IEntityModifier.IEntityModifierListener {

	final ScrollPanel panel;
	
	MoveEndListener(ScrollPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		panel.flingModifier = null;
	}
}
