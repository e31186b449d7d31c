package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

class HomeClickListener implements PressableSprite.PressListener {
	final PauseDialog dialog;
	private final GameScene host;

	HomeClickListener(PauseDialog dialog2, GameScene host2) {
		dialog = dialog2;
		host = host2;
	}

	@Override
	public void onClick(final PressableSprite pSprite) {
		// Resets the game before switching the host's state, skipping the dialog's close
		// animation.
		host.resetGame();
		host.switchState(GameScene.STATE_MENU);
	}
}
