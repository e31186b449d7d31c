// Stand-in for the Google Mobile Ads (AdMob) SDK (an ad/billing/sign-in service, not rebuilt): only the members this project calls.
package com.google.android.gms.ads;

/** Banner size (320x50 dp and 728x90 dp in the real SDK); only its identity matters here. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize LEADERBOARD = new AdSize();

    private AdSize() {
    }
}
