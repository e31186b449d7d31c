package com.zensarel.game.roa.menu;

import org.andengine.util.call.Callback;

class MusicVolumeCallback implements Callback<Integer> {

	final GameScene menu;
	
	MusicVolumeCallback(GameScene menu1) {
		menu = menu1;
	}

	@Override
	public void onCallback(Integer obj) {
		applyMusicVolume(obj);
	}
	
	/**
	 * Replaces the value through RevivePopup.setReturnCoins rather than adding to it.
	 */
	public void applyMusicVolume(Integer value) {
		RevivePopup.setReturnCoins(value);
	}
}
