package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

class PowerupButtonListener implements PressableSprite.PressListener {

	final MainMenuScene menuScene;
	private final GameScene menu;
	
	PowerupButtonListener(MainMenuScene menuScene1, GameScene menu1) {
		menuScene = menuScene1;
		menu = menu1;
	}

	@Override
	public void onClick(PressableSprite sprite) {
		// The settings scene's mode is set to 5 before the level choice opens with the same 5.
		menu.getShopScene().setStage(GameScene.STATE_MENU);
		menu.showLevelChoice(GameScene.STATE_MENU, ShopScene.TAB_POWERUP);
	}
}
