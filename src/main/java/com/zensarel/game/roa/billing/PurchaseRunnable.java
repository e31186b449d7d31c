/*
 * Runs on a worker thread for one pack purchase. It records the listener and product id on the
 * manager, then queries the inventory. A product that is already owned is consumed instead of
 * bought again. Otherwise, or after a failed query, it launches the purchase flow, whose result
 * arrives through the manager's purchase listener.
 */
package com.zensarel.game.roa.billing;

import com.android.vending.billing.util.IabException;
import com.android.vending.billing.util.Inventory;
import com.gartenix.gems.nices.promo.Navigator;
import com.zensarel.game.roa.util.DebugLog;

class PurchaseRunnable implements Runnable {
	final BillingManager outer;
	private final Navigator listener;
	private final int packIndex;

	PurchaseRunnable(BillingManager _outer, Navigator listener,
			int packIndex) {
		outer = _outer;
		this.listener = listener;
		this.packIndex = packIndex;
	}

	@Override
	public void run() {
		outer.listener = listener;
		// packIndex must lie within PACK_IDS, or this lookup throws before anything else happens.
		outer.pendingProductId = BillingManager.PACK_IDS[packIndex];
		try {
			Inventory inventory = outer.helper.queryInventory(true, null);
			if (inventory.hasPurchase(outer.pendingProductId)) {
				outer.consumePurchase(inventory.getPurchase(outer.pendingProductId));
				return;
			}
		} catch (IabException e) {
			e.printStackTrace();
			if (outer.listener != null) {
				outer.listener.openLink("There was a problem when contacting with Google Play service");
			}
		}
		// Also reached after a failed inventory query, so the purchase flow is tried even after
		// the error message was shown.
		try {
			outer.helper.launchPurchaseFlow(outer.activity,
					outer.pendingProductId, 0,
					outer.purchaseListener);
		} catch (IllegalStateException e) {
			// A launch failure is only logged; the listener is not told.
			DebugLog.error("IAP::purchase() - error: ", e.getMessage());
		}
	}
}
