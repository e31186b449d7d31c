// Stand-in for the Tapjoy SDK (an ad/billing/sign-in service, not rebuilt): only the members this project calls.
package com.tapjoy;

public interface TapjoyNotifier {
    void getUpdatePoints(String currencyName, int pointTotal);

    void getUpdatePointsFailed(String error);
}
