// Stand-in for the Google Mobile Ads (AdMob) SDK (an ad/billing/sign-in service, not rebuilt): only the members this project calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * Full-screen ad. loadAd fills at once while the device is online (onAdLoaded on the calling thread)
 * and fails at once without a network. show() counts the show and closes the ad a moment later on
 * the main looper, never inside show().
 */
public class InterstitialAd {
    /** Time the shown ad stays open before onAdClosed. */
    static final long CLOSE_DELAY_MS = 500;

    /** What the SDK answers for a load made without a network. */
    static final int ERROR_CODE_NETWORK_ERROR = 2;

    private final Context context;
    private AdListener listener;
    private boolean loaded;
    private int shownCount;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /** There is one kind of ad only, so the unit id is not kept. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Answers inside loadAd from the network state alone; the real SDK loads the ad over the
        // network and calls back later.
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        loaded = network != null && network.isConnected();
        if (listener != null && loaded) {
            listener.onAdLoaded();
        } else if (listener != null) {
            listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Does nothing unless loaded; a shown ad is used up and must be loaded again. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        shownCount++;
        // Closes on its own after CLOSE_DELAY_MS; in the real SDK onAdClosed comes only when the
        // user dismisses the ad.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        }, CLOSE_DELAY_MS);
    }

    /** How many times an ad was shown. */
    public int getShownCount() {
        return shownCount;
    }
}
