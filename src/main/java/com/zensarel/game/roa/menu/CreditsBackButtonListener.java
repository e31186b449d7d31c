/*
 * Keeps the scene it was built with and calls that scene's back() on every click, whatever sprite
 * reports the press.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

/**
 * Press listener that leaves the credits scene through its back().
 */
class CreditsBackButtonListener implements PressableSprite.PressListener {
	final CreditsScene owner;

	CreditsBackButtonListener(CreditsScene controller) {
		owner = controller;
	}

	@Override
	public void onClick(PressableSprite object) {
		owner.back();
	}
}
