/*
 * Reopens the shop on the free-coins tab when its button is pressed; animateIn drops the press
 * while an animation runs.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

class FreeCoinsTabListener implements PressableSprite.PressListener {
	FreeCoinsTabListener(ShopScene shopScene) {
		this.shop = shopScene;
	}

	final ShopScene shop;

	@Override
	public void onClick(PressableSprite button) {
		shop.animateIn(ShopScene.TAB_FREE_COINS);
	}

}
