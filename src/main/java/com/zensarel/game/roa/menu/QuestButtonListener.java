package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

class QuestButtonListener implements PressableSprite.PressListener {

	final MainMenuScene menuScene;
	
	QuestButtonListener(MainMenuScene menuScene1) {
		menuScene = menuScene1;	   
	}

	@Override
	public void onClick(PressableSprite sprite) {
		// onLoadFailed() is called on every press, always before show().
		menuScene.questScene.onLoadFailed();
	
		menuScene.questScene.show(menuScene);
	}
}
