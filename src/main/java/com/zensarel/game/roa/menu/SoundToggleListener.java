package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.TouchToggleSprite;
import com.zensarel.game.roa.util.SoundManager;

class SoundToggleListener implements TouchToggleSprite.OnToggleListener {

	final OptionsScene optionsScene;
	
	SoundToggleListener(OptionsScene optionsScene1) {
		optionsScene = optionsScene1;
	}

	@Override
	public void onToggle(TouchToggleSprite sprite) {
		if (!sprite.isToggled()) {
			SoundManager.enableChannel(0, -1);
		} else {
			SoundManager.disableChannel(0);
		}
	}
}
