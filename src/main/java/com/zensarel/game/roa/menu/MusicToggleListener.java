/*
 * Maps the music toggle to the music channel: untoggled means music on, matching
 * OptionsScene.show, which toggles the sprite when music is disabled.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.TouchToggleSprite;
import com.zensarel.game.roa.util.SoundManager;

class MusicToggleListener implements TouchToggleSprite.OnToggleListener {

	final OptionsScene optionsScene;
	
	MusicToggleListener(OptionsScene optionsScene) {
		this.optionsScene = optionsScene;
	}

	@Override
	public void onToggle(TouchToggleSprite sprite) {
		if (!sprite.isToggled()) {
			SoundManager.enableChannel(SoundManager.CHANNEL_MUSIC, 0);
		} else {
			SoundManager.disableChannel(SoundManager.CHANNEL_MUSIC);
		}
	}
}
