/*
 * Opens the options panel from the main menu by switching the shared GameScene to its options
 * state when the settings button is pressed.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

class SettingButtonListener implements PressableSprite.PressListener {

	final MainMenuScene menuScene;
	private final GameScene menu;
	
	SettingButtonListener(MainMenuScene menuScene, GameScene menu) {
		this.menuScene = menuScene;
		this.menu = menu;
	}

	@Override
	public void onClick(PressableSprite sprite) {
		menu.switchState(GameScene.STATE_OPTIONS);
	}
}
