// Stand-in for the Google Play In-app Billing helper (IabHelper) (an ad/billing/sign-in service, not rebuilt): only the members this project calls.
package com.android.vending.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Billing helper without a store. Setup succeeds. Every purchase answers unpaid (user cancelled)
 * unless a test's own call to {@link #setTestPurchasesPaid} made purchases paid; a paid purchase is
 * then owned until consumed. Inventory queries and consumes work on the owned purchases. All
 * answers are given on the calling thread.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    /** Owned, not yet consumed purchases by product id (kept across helpers, like the store would). */
    private static final Map<String, Purchase> owned = new HashMap<String, Purchase>();

    /** Only a test sets this; nothing in the app does. */
    private static volatile boolean testPurchasesPaid;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** Test hook: true makes every following purchase paid, false (the default) unpaid again. */
    public static void setTestPurchasesPaid(boolean paid) {
        testPurchasesPaid = paid;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    /** No store activity is ever started here, so there is never a result to handle. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }

    public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) throws IabException {
        synchronized (owned) {
            return new Inventory(new HashMap<String, Purchase>(owned));
        }
    }

    /** Unpaid: answers user cancelled with no purchase. Paid (test only): success, and the purchase is owned. */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener) {
        if (!testPurchasesPaid) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User cancelled."), null);
            return;
        }
        Purchase purchase = new Purchase(sku);
        synchronized (owned) {
            owned.put(sku, purchase);
        }
        listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
    }

    /** Consumes an owned purchase (it is no longer owned); any other purchase fails as not owned. */
    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        boolean consumed;
        synchronized (owned) {
            consumed = owned.remove(purchase.getSku()) != null;
        }
        if (consumed) {
            listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
        } else {
            listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned"));
        }
    }
}
