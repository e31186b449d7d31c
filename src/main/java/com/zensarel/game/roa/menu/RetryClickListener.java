/*
 * Retry button handler: it resets the host game scene and then starts a new game on it.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

class RetryClickListener implements PressableSprite.PressListener {
	final PauseDialog dialog;
	private final GameScene host;

	RetryClickListener(PauseDialog dialog, GameScene host) {
		this.dialog = dialog;
		this.host = host;
	}

	@Override
	public void onClick(final PressableSprite pSprite) {
		host.resetGame();
		host.startGame();
	}

}
