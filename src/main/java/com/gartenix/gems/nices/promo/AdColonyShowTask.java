/*
 * Runs on the UI thread and shows the helper's fetched reward ad only when one exists and has
 * views available.
 */
package com.gartenix.gems.nices.promo;

class AdColonyShowTask implements Runnable {
	final AdColonyHelper helper;

	AdColonyShowTask(AdColonyHelper pHelper) {
		helper = pHelper;
	}

	@Override
	public void run() {
		if (helper.rewardAd != null && helper.rewardAd.getAvailableViews() > 0) {
			helper.rewardAd.show();
		}
	}
}
