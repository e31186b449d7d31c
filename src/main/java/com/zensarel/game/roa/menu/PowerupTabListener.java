/*
 * Reopens the shop on the powerup tab when its button is pressed; animateIn drops the press while
 * an animation runs.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

class PowerupTabListener implements PressableSprite.PressListener {
	PowerupTabListener(ShopScene shopScene) {
		this.shop = shopScene;
	}

	final ShopScene shop;

	@Override
	public void onClick(PressableSprite button) {
		shop.animateIn(ShopScene.TAB_POWERUP);
	}

}
