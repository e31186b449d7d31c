package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

class PowerupButtonListener implements PressableSprite.PressListener {

	final MainMenuScene menuScene;
	private final GameScene menu;
	
	PowerupButtonListener(MainMenuScene menuScene, GameScene menu) {
		this.menuScene = menuScene;
		this.menu = menu;
	}

	@Override
	public void onClick(PressableSprite sprite) {
		// The shop's return state is set to the menu before the shop opens over the menu.
		menu.getShopScene().setReturnState(GameScene.STATE_MENU);
		menu.showShop(GameScene.STATE_MENU, ShopScene.TAB_POWERUP);
	}
}
