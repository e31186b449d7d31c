/*
 * Press listener for the cutscene's skip button; each click tells the GameScene given at
 * construction to switch to STATE_GAME_START.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

class SkipListener implements PressableSprite.PressListener {
	final CutsceneScene scene;
	private final GameScene controller;

	SkipListener(CutsceneScene cutscene, GameScene controller) {
		scene = cutscene;
		this.controller = controller;
	}

	@Override
	public void onClick(PressableSprite object) {
		controller.switchState(GameScene.STATE_GAME_START);
	}
}
