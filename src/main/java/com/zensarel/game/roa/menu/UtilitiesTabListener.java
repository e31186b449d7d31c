package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

/**
 * Replays the shop entrance on the utilities tab. Ignored while animating.
 */
class UtilitiesTabListener implements PressableSprite.PressListener {
	UtilitiesTabListener(ShopScene shopScene) {
		this.shop = shopScene;
	}

	final ShopScene shop;

	@Override
	public void onClick(PressableSprite button) {
		shop.animateIn(ShopScene.TAB_UTILITIES);
	}

}
