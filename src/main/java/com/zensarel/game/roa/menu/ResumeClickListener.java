/*
 * Resume button handler: it calls the pause dialog's back, starting the close animation that ends
 * in the countdown state.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

class ResumeClickListener implements PressableSprite.PressListener {
	final PauseDialog dialog;

	ResumeClickListener(PauseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final PressableSprite pSprite) {
		dialog.back();
	}

}
