package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

/**
 * Replays the shop entrance on the store tab. Ignored while animating.
 */
class StoreTabListener implements PressableSprite.PressListener {
	StoreTabListener(ShopScene shopScene) {
		this.shop = shopScene;
	}

	final ShopScene shop;

	@Override
	public void onClick(PressableSprite button) {
		shop.animateIn(ShopScene.TAB_STORE);
	}

}
