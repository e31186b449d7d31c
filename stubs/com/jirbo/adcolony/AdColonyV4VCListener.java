// Stand-in for the AdColony SDK (an ad/billing/sign-in service, not rebuilt): only the members this project calls.
package com.jirbo.adcolony;

public interface AdColonyV4VCListener {
    void onAdColonyV4VCReward(AdColonyV4VCReward reward);
}
