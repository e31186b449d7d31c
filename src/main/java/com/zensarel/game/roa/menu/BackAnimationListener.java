/*
 * Marks the shop as animating when the bottom bamboo's closing slide starts, and leaves the flag
 * set; HideAnimationListener clears it once the header has left.
 */
package com.zensarel.game.roa.menu;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class BackAnimationListener implements IEntityModifier.IEntityModifierListener {
	BackAnimationListener(ShopScene shopScene) {
		this.shop = shopScene;
	}

	final ShopScene shop;

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		shop.animating = true;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pMoveModifier, IEntity pItem) {
	}
}
