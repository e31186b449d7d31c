/*
 * Receives the helper's setup result and sets setupDone to whether it succeeded; before it fires,
 * setupDone keeps its default false, so purchase requests are refused.
 */
package com.zensarel.game.roa.billing;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;

class SetupListener implements IabHelper.OnIabSetupFinishedListener {
	final BillingManager outer;

	SetupListener(BillingManager _outer) {
		outer = _outer;
	}

	@Override
	public void onIabSetupFinished(IabResult result) {
		outer.setupDone = result.isSuccess();
	}
}
