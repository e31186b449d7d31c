/*
 * Modifier listener that acts only when its modifier finishes: it hides the GameScene's fade
 * rectangle and takes it out of updates.
 */
package com.zensarel.game.roa.menu;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class HideBackgroundListener implements IEntityModifier.IEntityModifierListener {

	final GameScene menu;
	
	HideBackgroundListener(GameScene menu) {
		this.menu = menu;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		onStart(pModifier, pItem);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		hideBackground(pModifier, pItem);
	}

	public void onStart(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	public void hideBackground(IModifier<IEntity> pModifier, IEntity pItem) {
		// Both steps are needed: hiding stops the rectangle being drawn, and ignoring updates
		// keeps it out of the scene's update pass.
		menu.fadeRectangle.setVisible(false);
		menu.fadeRectangle.setIgnoreUpdate(true);
	}
}
