/*
 * Listener for the rotation in ScrollPanel.rotateContent. As soon as the rotation starts it
 * re-runs layoutItems, which places every item again and moves the content back to y = marginTop.
 */
package com.zensarel.game.roa.scroll;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ScrollLayoutListener implements IEntityModifier.IEntityModifierListener {

	final ScrollPanel panel;
	
	ScrollLayoutListener(ScrollPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		panel.layoutItems();
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
	}
	
}
