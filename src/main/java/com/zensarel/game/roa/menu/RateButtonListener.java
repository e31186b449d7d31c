/*
 * Opens the game's market link through the game context when the rate button on the options panel
 * is pressed.
 */
package com.zensarel.game.roa.menu;

import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.game.roa.hud.PressableSprite;

class RateButtonListener implements PressableSprite.PressListener {

	final OptionsScene optionsScene;
	
	RateButtonListener(OptionsScene optionsScene) {
		this.optionsScene = optionsScene;
	}

	@Override
	public void onClick(PressableSprite sprite) {
		RGame.getGameContext().gotoLink(RGame.getGameContext().getMarketLink());
	}
}
