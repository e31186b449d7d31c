package com.zensarel.game.roa.menu;

import org.andengine.util.call.Callback;

class SoundVolumeCallback implements Callback<Integer> {

	final GameScene menu;
	
	SoundVolumeCallback(GameScene menu1) {
		menu = menu1;
	}

	@Override
	public void onCallback(Integer obj) {
		applySoundVolume(obj);
	}
	
	/**
	 * Adds the received value through RevivePopup.addReturnCoins.
	 */
	public void applySoundVolume(Integer value) {
		RevivePopup.addReturnCoins(value);
	}
}
