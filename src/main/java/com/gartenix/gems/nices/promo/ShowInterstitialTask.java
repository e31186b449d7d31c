/*
 * Runnable that shows the interstitial only if it is loaded, then clears adLoaded.
 */
package com.gartenix.gems.nices.promo;

class ShowInterstitialTask implements Runnable {
	final BannerAdManager owner;


	ShowInterstitialTask(BannerAdManager owner) {
		super();
		this.owner = owner;
	}


	@Override
	public void run() {
		if (owner.interstitial.isLoaded()) {
			owner.interstitial.show();
			owner.adLoaded = false;
		}
	}
}
