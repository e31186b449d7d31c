/*
 * Ends a panel close: when the header's slide-up finishes, it clears the transitioning flag and
 * calls backSuper.
 */
package com.zensarel.game.roa.menu;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class PanelHideListener implements IEntityModifier.IEntityModifierListener {
	final SlidingPanel panel;

	PanelHideListener(SlidingPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		panel.transitioning = false;
		// backSuper reaches OverlayScene.back. Calling back here instead would start the close
		// animation again, since the flag is already cleared.
		panel.backSuper();
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

	}

}
