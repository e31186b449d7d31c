package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

class RecordButtonListener implements PressableSprite.PressListener {

	final MainMenuScene menuScene;
	
	RecordButtonListener(MainMenuScene menuScene) {
		this.menuScene = menuScene;
	}

	/**
	 * recordsScreen is read at click time, so buildMenu must have run.
	 */
	@Override
	public void onClick(PressableSprite sprite) {
		menuScene.recordsScreen.show(menuScene);
	}
}
