package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

/**
 * Starts the closing animation. back() ignores presses while animating.
 */
class BackButtonListener2 implements PressableSprite.PressListener {
	BackButtonListener2(ShopScene shopScene) {
		this.shop = shopScene;
	}

	final ShopScene shop;

	@Override
	public void onClick(PressableSprite buton) {
		shop.back();
	}

}
