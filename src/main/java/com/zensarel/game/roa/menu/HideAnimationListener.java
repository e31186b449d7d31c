package com.zensarel.game.roa.menu;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Ends the close: clears the busy flag and resets the tab. Return state 5 goes back to state 5, and
 * every other return state goes to state 10.
 */
class HideAnimationListener implements IEntityModifier.IEntityModifierListener {
	HideAnimationListener(ShopScene shopScene) {
		this.shop = shopScene;
	}

	final ShopScene shop;

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pMoveModifier, IEntity pItem) {
		shop.animating = false;
		shop.activeTab = -1;
		if (shop.returnState == GameScene.STATE_MENU) {
			shop.game.switchState(GameScene.STATE_MENU);
		} else {
			shop.game.switchState(GameScene.STATE_RESULT);
		}
	}
}
