// Stand-in for the AdColony SDK (an ad/billing/sign-in service, not rebuilt): only the members this project calls.
package com.jirbo.adcolony;

public interface AdColonyAdListener {
    void onAdColonyAdAttemptFinished(AdColonyAd ad);

    void onAdColonyAdStarted(AdColonyAd ad);
}
