/*
 * Receives interstitial events for one BannerAdManager. Load results go to setAdLoaded, which
 * records them and clears the loading flag, and a close calls loadInterstitial.
 */
package com.gartenix.gems.nices.promo;

import com.google.android.gms.ads.AdListener;
import com.zensarel.game.roa.util.DebugLog;

/**
 * track interstital ad state and make new ad when previous ad closed
 */
class AdmobListener extends AdListener {
	final BannerAdManager bannerManager;

	AdmobListener(BannerAdManager pBannerManager) {
		bannerManager = pBannerManager;
	}

	@Override
	public void onAdClosed() {
		DebugLog.logEvent("AdmobUtils::onAdClosed()");
		bannerManager.loadInterstitial();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		DebugLog.logEvent("AdmobUtils::onAdFailedToLoad()");
		bannerManager.setAdLoaded(false);
	}

	@Override
	public void onAdLoaded() {
		DebugLog.logEvent("AdmobUtils::onAdLoaded()");
		bannerManager.setAdLoaded(true);
	}
}
