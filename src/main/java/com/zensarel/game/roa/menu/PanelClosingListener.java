/*
 * Marks a sliding panel as transitioning when its closing animation starts. Finishing does nothing
 * here, so the flag stays raised until the panel's other listener clears it.
 */
package com.zensarel.game.roa.menu;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Set on the closing bamboo in back(). It only raises transitioning; PanelHideListener lowers it
 * when the header finishes.
 */
class PanelClosingListener implements IEntityModifier.IEntityModifierListener {
	final SlidingPanel panel;

	PanelClosingListener(SlidingPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		panel.transitioning = true;
	}

}
