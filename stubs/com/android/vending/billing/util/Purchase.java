// Stand-in for the Google Play In-app Billing helper (IabHelper) (an ad/billing/sign-in service, not rebuilt): only the members this project calls.
package com.android.vending.billing.util;

/** A paid purchase of one product. */
public class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
