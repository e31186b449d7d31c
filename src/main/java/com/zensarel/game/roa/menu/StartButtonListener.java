/*
 * Starts a game run by calling startGame on the shared GameScene when the main menu's start button
 * is pressed.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

class StartButtonListener implements PressableSprite.PressListener {

	final MainMenuScene menuScene;
	private final GameScene menu;
	
	StartButtonListener(MainMenuScene menuScene, GameScene menu) {
		this.menuScene = menuScene;
		this.menu = menu;
	}

	@Override
	public void onClick(PressableSprite sprite) {
		menu.startGame();
	}
}
