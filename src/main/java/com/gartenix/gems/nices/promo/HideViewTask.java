/*
 * Runnable that sets the banner ad view to INVISIBLE, which keeps its layout space.
 */
package com.gartenix.gems.nices.promo;

import android.view.View;

class HideViewTask implements Runnable {
	final BannerAdManager owner;

	HideViewTask(BannerAdManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.adView.setVisibility(View.INVISIBLE);
	}
}
