/*
 * Opens the graphics options scene over the main menu whenever the graphic toggle flips;
 * OptionsScene attaches this listener only when HD is supported.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.TouchToggleSprite;

class GraphicToggleListener implements TouchToggleSprite.OnToggleListener {
	final OptionsScene optionsScene;
	
	private final MainMenuScene menuScene;
	
	GraphicToggleListener(OptionsScene optionsScene,MainMenuScene menuScene) {
		this.optionsScene = optionsScene;
		this.menuScene = menuScene;
		
	}

	@Override
	public void onToggle(TouchToggleSprite sprite) {
		optionsScene.graphicOptions.show(menuScene);
	}
}
