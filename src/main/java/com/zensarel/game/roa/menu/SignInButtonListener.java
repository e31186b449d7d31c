/*
 * Press listener for the leaderboard's sign-in button; each click posts a SignInRunnable to the UI
 * thread.
 */
package com.zensarel.game.roa.menu;

import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.game.roa.hud.PressableSprite;

class SignInButtonListener implements PressableSprite.PressListener {
	final LeaderboardScene owner;

	SignInButtonListener(LeaderboardScene controller) {
		owner = controller;
	}

	@Override
	public void onClick(PressableSprite object) {
		RGame.getGameContext().runOnUiThread(new SignInRunnable(this));
	}
}
