// Stand-in for the Google Mobile Ads (AdMob) SDK (an ad/billing/sign-in service, not rebuilt): only the members this project calls.
package com.google.android.gms.ads;

/** Interstitial events; every method does nothing unless overridden. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
