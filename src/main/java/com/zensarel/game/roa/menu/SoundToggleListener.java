/*
 * Maps the sound toggle to the sound-effects channel: untoggled enables it with argument -1,
 * toggled disables it, matching OptionsScene.show, which toggles the sprite when sound is off.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.TouchToggleSprite;
import com.zensarel.game.roa.util.SoundManager;

class SoundToggleListener implements TouchToggleSprite.OnToggleListener {

	final OptionsScene optionsScene;
	
	SoundToggleListener(OptionsScene optionsScene) {
		this.optionsScene = optionsScene;
	}

	@Override
	public void onToggle(TouchToggleSprite sprite) {
		if (!sprite.isToggled()) {
			SoundManager.enableChannel(SoundManager.CHANNEL_SOUND, -1);
		} else {
			SoundManager.disableChannel(SoundManager.CHANNEL_SOUND);
		}
	}
}
