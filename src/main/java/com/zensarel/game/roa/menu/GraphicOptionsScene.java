/*
 * A RestartScene whose back step returns to the options state and ignores presses made while a
 * transition runs.
 */
package com.zensarel.game.roa.menu;

class GraphicOptionsScene extends RestartScene {
	final OptionsScene optionsScene;
	
	GraphicOptionsScene(OptionsScene optionsScene) {
		this.optionsScene = optionsScene;
	}
	
	@Override
	public void back() {
		if (!transitioning) {
			optionsScene.menu.switchState(GameScene.STATE_OPTIONS);
		}
	}
}
