// Stand-in for the Google Mobile Ads (AdMob) SDK (an ad/billing/sign-in service, not rebuilt): only the members this project calls.
package com.google.android.gms.ads;

/** An ad request; it carries nothing here. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
