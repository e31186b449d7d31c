/*
 * Sends each Integer it is called back with to storePointsLeft, which overwrites RevivePopup's
 * return coins with that value.
 */
package com.zensarel.game.roa.menu;

import org.andengine.util.call.Callback;

class PointsSpentCallback implements Callback<Integer> {

	final GameScene menu;
	
	PointsSpentCallback(GameScene menu) {
		this.menu = menu;
	}

	@Override
	public void onCallback(Integer obj) {
		storePointsLeft(obj);
	}
	
	/**
	 * Replaces the value through RevivePopup.setReturnCoins rather than adding to it.
	 */
	public void storePointsLeft(Integer value) {
		RevivePopup.setReturnCoins(value);
	}
}
