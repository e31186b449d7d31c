package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.TouchToggleSprite;

/**
 * Listener for the notification switch; its onToggle is empty, so flipping the switch calls
 * nothing from here.
 */
class NotificationToggleListener implements TouchToggleSprite.OnToggleListener {

	final OptionsScene optionsScene;
	
	NotificationToggleListener(OptionsScene optionsScene) {
		this.optionsScene = optionsScene;
	}

	@Override
	public void onToggle(TouchToggleSprite sprite) {
	}
}
