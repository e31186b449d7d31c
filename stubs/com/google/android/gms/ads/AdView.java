// Stand-in for the Google Mobile Ads (AdMob) SDK (an ad/billing/sign-in service, not rebuilt): only the members this project calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Banner view. It loads nothing, draws nothing and never calls back (the project sets no listener
 * on it), so unit id and size are accepted and not kept.
 */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
    }
}
