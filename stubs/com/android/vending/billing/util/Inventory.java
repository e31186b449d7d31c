// Stand-in for the Google Play In-app Billing helper (IabHelper) (an ad/billing/sign-in service, not rebuilt): only the members this project calls.
package com.android.vending.billing.util;

import java.util.Map;

/** The owned purchases at the time of a query, by product id. */
public class Inventory {
    private final Map<String, Purchase> purchases;

    Inventory(Map<String, Purchase> purchases) {
        this.purchases = purchases;
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
