// Stand-in for the Tapjoy SDK (an ad/billing/sign-in service, not rebuilt): only the members this project calls.
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {
    void earnedTapPoints(int amount);
}
