/*
 * Press handler for the revive popup's no button: any click simply closes the popup through its
 * back method.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

class CancelListener implements PressableSprite.PressListener {
	final RevivePopup owner;

	CancelListener(RevivePopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(PressableSprite pSprite) {
		owner.back();
	}
}
