/*
 * Runnable that moves the banner ad view to a camera-space position, converted to device pixels,
 * and makes it visible.
 */
package com.gartenix.gems.nices.promo;

import android.view.View;
import android.widget.RelativeLayout;

import com.gartenix.gems.nices.activity.RGame;

class PlaceAndShowTask implements Runnable {
	final BannerAdManager owner;

	
	private final float posY;

	private final float posX;

	PlaceAndShowTask(BannerAdManager owner, float posX, float posY) {
		super();
		this.owner = owner;
		this.posX = posX;
		this.posY = posY;
	}


	@Override
	public void run() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// Scales camera units to device pixels and truncates. For example, posX 100 with device
		// width 1080 and camera width 540 gives a left margin of 200.
		int x = (int) (posX * RGame.DEVICE_WIDTH / RGame.CAMERA_WIDTH);
		int y = (int) (posY * RGame.DEVICE_HEIGHT / RGame.CAMERA_HEIGHT);

		params.leftMargin = x;
		params.topMargin = y;


		owner.adView.setLayoutParams(params);
		owner.adView.setVisibility(View.VISIBLE);
	}
}
