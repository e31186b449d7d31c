/*
 * Receives the outcome of consuming a purchase and reports it to the Navigator stored on
 * BillingManager. On success it looks up pendingProductId in PACK_IDS and passes that index to
 * selectIndex; on failure it shows a message telling the user to retry without paying again.
 */
package com.zensarel.game.roa.billing;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;

class ConsumeListener implements IabHelper.OnConsumeFinishedListener {
	final BillingManager outer;

	ConsumeListener(BillingManager _outer) {
		outer = _outer;
	}

	@Override
	public void onConsumeFinished(Purchase purchase, IabResult result) {
		if (result.isSuccess()) {
			// consume successful, tell the listener which pack was bought
			for (int j = 0; j < BillingManager.PACK_IDS.length; j++) {
				// Example: the third id in PACK_IDS gives index 2; an id not in the list reports
				// nothing.
				if (outer.pendingProductId.equals(BillingManager.PACK_IDS[j])) {
					if (outer.listener != null)
						outer.listener.selectIndex(j);
					break;
				}
			}
		} else {
			// handle error
			if (outer.listener != null)
				outer.listener.openLink("Your purchase is completed, however there were a problem while consuming the purchase. Please try again (you do not have to pay again).");
		}
	}
}
