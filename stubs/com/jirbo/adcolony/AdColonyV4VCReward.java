// Stand-in for the AdColony SDK (an ad/billing/sign-in service, not rebuilt): only the members this project calls.
package com.jirbo.adcolony;

/** Outcome of one rewarded view. */
public class AdColonyV4VCReward {
    private final boolean success;
    private final int amount;

    public AdColonyV4VCReward(boolean success, int amount) {
        this.success = success;
        this.amount = amount;
    }

    public boolean success() {
        return success;
    }

    public int amount() {
        return amount;
    }
}
