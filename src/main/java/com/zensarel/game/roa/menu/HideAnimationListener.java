package com.zensarel.game.roa.menu;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Ends the close: clears the busy flag and resets the tab. Stage 5 returns to state 5, and every
 * other stage goes to state 10.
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
		if (shop.stage == GameScene.STATE_MENU) {
			shop.callback.switchState(GameScene.STATE_MENU);
		} else {
			shop.callback.switchState(GameScene.STATE_RESULT);
		}
	}
}
