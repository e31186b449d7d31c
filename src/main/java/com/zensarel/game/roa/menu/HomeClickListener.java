/*
 * Home button handler for the pause dialog: it resets the host game scene and then switches the
 * host to its menu state.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

class HomeClickListener implements PressableSprite.PressListener {
	final PauseDialog dialog;
	private final GameScene host;

	HomeClickListener(PauseDialog dialog, GameScene host) {
		this.dialog = dialog;
		this.host = host;
	}

	@Override
	public void onClick(final PressableSprite pSprite) {
		host.resetGame();
		host.switchState(GameScene.STATE_MENU);
	}
}
