package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

class QuestButtonListener implements PressableSprite.PressListener {

	final MainMenuScene menuScene;
	
	QuestButtonListener(MainMenuScene menuScene) {
		this.menuScene = menuScene;	   
	}

	@Override
	public void onClick(PressableSprite sprite) {
		// updateShopBadge() is called on every press, always before show().
		menuScene.questScene.updateShopBadge();
	
		menuScene.questScene.show(menuScene);
	}
}
