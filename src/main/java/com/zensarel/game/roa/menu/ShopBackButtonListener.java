/*
 * Relays a press of the shop's back button to the ShopScene it was built with. Which sprite was
 * pressed is ignored.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

/**
 * Starts the closing animation. back() ignores presses while animating.
 */
class ShopBackButtonListener implements PressableSprite.PressListener {
	ShopBackButtonListener(ShopScene shopScene) {
		this.shop = shopScene;
	}

	final ShopScene shop;

	@Override
	public void onClick(PressableSprite button) {
		shop.back();
	}

}
