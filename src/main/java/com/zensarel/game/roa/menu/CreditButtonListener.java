/*
 * Handles the credits button on the options panel by asking the main menu scene to swap its
 * current child for the credits scene.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

class CreditButtonListener implements PressableSprite.PressListener {

	final OptionsScene optionsScene;
	private final MainMenuScene menuScene;
	
	CreditButtonListener(OptionsScene optionsScene, MainMenuScene menuScene) {
		this.optionsScene = optionsScene;
		this.menuScene = menuScene;
	}

	@Override
	public void onClick(PressableSprite sprite) {
		menuScene.showCreditsScene();
	}
}
