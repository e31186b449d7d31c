/*
 * Billing callback that either passes a finished purchase to BillingManager.consumePurchase or, on
 * failure, tells BillingManager's listener. It reads the manager's listener field directly.
 */
package com.zensarel.game.roa.billing;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;

/**
 * Answers the purchase flow: a paid purchase is consumed, anything else (including a cancel) is
 * reported to the listener of the last purchase as a failed purchase.
 */
class PurchaseListener implements IabHelper.OnIabPurchaseFinishedListener {
	final BillingManager outer;

	PurchaseListener(BillingManager _outer) {
		outer = _outer;
	}

	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
		// A success result that carries a null purchase is handled as a failure too.
		if (result.isFailure() || purchase == null) {
			// When no listener is set, the failure is dropped without any report.
			if (outer.listener != null)
				outer.listener.openLink("Purchase failed");
			return;
		}
		// Coins are given only once the consume succeeds (ConsumeListener).
		outer.consumePurchase(purchase);
	}
}
