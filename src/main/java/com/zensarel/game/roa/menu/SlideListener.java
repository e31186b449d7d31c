/*
 * Listener on the revive popup's right bamboo slide. Its start turns on the popup's per-frame
 * panel clipping, and its finish turns the clipping off and restores the full panel width at x 0.
 */
package com.zensarel.game.roa.menu;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class SlideListener implements IEntityModifier.IEntityModifierListener {
	final RevivePopup owner;

	SlideListener(RevivePopup owner) {
		this.owner = owner;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		markStarted(pModifier, pItem);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		markFinished(pModifier, pItem);
	}

	public void markStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		owner.animating = true;
	}

	public void markFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		owner.animating = false;
		owner.panel.setClipWidth(owner.width);
		owner.panel.setClipX(0);
	}
}
