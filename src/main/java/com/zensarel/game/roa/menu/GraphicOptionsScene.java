package com.zensarel.game.roa.menu;

class GraphicOptionsScene extends RestartScene {
	final OptionsScene optionsScene;
	
	GraphicOptionsScene(OptionsScene optionsScene1) {
		optionsScene = optionsScene1;
	}
	
	@Override
	public void back() {
		if (!transitioning) {
			optionsScene.menu.switchState(GameScene.STATE_OPTIONS);
		}
	}
}
