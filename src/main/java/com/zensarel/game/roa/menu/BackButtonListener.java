/*
 * Forwards a press on the options panel's back button to OptionsScene.back, which sets the menu
 * state before the panel's own back step.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

class BackButtonListener implements PressableSprite.PressListener {

	final OptionsScene optionsScene;
	
	BackButtonListener(OptionsScene optionsScene) {
		this.optionsScene = optionsScene;
	}

	@Override
	public void onClick(PressableSprite sprite) {
		optionsScene.back();
	}

}
