/*
 * Posted to the UI thread by BillingManager.consumePurchase; it starts an asynchronous consume of
 * one purchase, whose result goes to the manager's ConsumeListener.
 */
package com.zensarel.game.roa.billing;

import com.android.vending.billing.util.Purchase;

class ConsumeRunnable implements Runnable {
	final BillingManager outer;
	private final Purchase purchase;

	ConsumeRunnable(BillingManager _outer, Purchase purchase) {
		outer = _outer;
		this.purchase = purchase;
	}

	@Override
	public void run() {
		outer.helper.consumeAsync(purchase,
				outer.consumeListener);
	}
}
