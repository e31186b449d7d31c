// Stand-in for the Tapjoy SDK (an ad/billing/sign-in service, not rebuilt): only the members this project calls.
package com.tapjoy;

import android.content.Context;

import java.util.Hashtable;

/**
 * Connects at once (no network). Points are a local balance: earnTapPoints adds to it (the way
 * points arrive from outside, e.g. from a test), spendTapPoints takes from it and answers with the
 * balance left. The offer wall and full-screen ads are not rebuilt.
 */
public class TapjoyConnect {
    static final String CURRENCY_NAME = "points";
    /** Error code answered to every full-screen ad request: no ad. */
    static final int NO_FULL_SCREEN_AD = 1;

    private static TapjoyConnect instance;

    private int pointBalance;
    private TapjoyEarnedPointsNotifier earnedPointsNotifier;

    /** Creates the instance (kept, with its balance, across reconnects) and reports success. */
    public static void requestTapjoyConnect(Context context, String appId, String secretKey,
            Hashtable<String, String> flags, TapjoyConnectNotifier notifier) {
        if (instance == null) {
            instance = new TapjoyConnect();
        }
        notifier.connectSuccess();
    }

    /** Null until requestTapjoyConnect ran. */
    public static TapjoyConnect getTapjoyConnectInstance() {
        return instance;
    }

    public void enableDisplayAdAutoRefresh(boolean enable) {
    }

    public void appPause() {
    }

    public void appResume() {
    }

    public void sendShutDownEvent() {
    }

    public void getTapPoints(TapjoyNotifier notifier) {
        // Answers at once on the calling thread from the local balance; the SDK asks Tapjoy's
        // server and answers later.
        notifier.getUpdatePoints(CURRENCY_NAME, pointBalance);
    }

    public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
        earnedPointsNotifier = notifier;
    }

    /** Adds earned points to the balance and tells the earned-points notifier, if one is set. */
    public void earnTapPoints(int amount) {
        pointBalance += amount;
        if (earnedPointsNotifier != null) {
            earnedPointsNotifier.earnedTapPoints(amount);
        }
    }

    /** Takes amount from the balance and answers with the balance left; fails if the balance is too low. */
    public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
        // The balance check is local and answered within the call; in the SDK the server decides
        // and the response comes back asynchronously.
        if (amount > pointBalance) {
            notifier.getSpendPointsResponseFailed("Balance too low");
            return;
        }
        pointBalance -= amount;
        notifier.getSpendPointsResponse(CURRENCY_NAME, pointBalance);
    }

    /** The offer wall is not rebuilt. */
    public void showOffers() {
    }

    /** No full-screen ad is ever available. */
    public void getFullScreenAd(TapjoyFullScreenAdNotifier notifier) {
        notifier.getFullScreenAdResponseFailed(NO_FULL_SCREEN_AD);
    }

    /** Not rebuilt; never reached, since getFullScreenAd always fails. */
    public void showFullScreenAd() {
    }
}
