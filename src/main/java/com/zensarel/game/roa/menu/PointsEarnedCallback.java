/*
 * Sends each Integer it is called back with to addEarnedPoints, which adds that amount to
 * RevivePopup's return coins.
 */
package com.zensarel.game.roa.menu;

import org.andengine.util.call.Callback;

class PointsEarnedCallback implements Callback<Integer> {

	final GameScene menu;
	
	PointsEarnedCallback(GameScene menu) {
		this.menu = menu;
	}

	@Override
	public void onCallback(Integer obj) {
		addEarnedPoints(obj);
	}
	
	/**
	 * Adds the received value through RevivePopup.addReturnCoins.
	 */
	public void addEarnedPoints(Integer value) {
		RevivePopup.addReturnCoins(value);
	}
}
