/*
 * Press listener built with a CreditsScene; each click passes a fixed store page address to a
 * method on the global game context.
 */
package com.zensarel.game.roa.menu;

import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.game.roa.hud.PressableSprite;

class RateGameListener implements PressableSprite.PressListener {
	final CreditsScene owner;

	RateGameListener(CreditsScene controller) {
		owner = controller;
	}

	@Override
	public void onClick(PressableSprite object) {
		RGame.getGameContext().likeFacebookPage("",
				"https://play.google.com/store/apps/details?id=YOUR_APP_ID");
	}
}
