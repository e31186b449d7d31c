/*
 * Both point-update callbacks do nothing, so balances and failures reported here are discarded.
 */
package com.gartenix.gems.nices.promo;

import com.tapjoy.TapjoyNotifier;

class TapjoyPointsListener implements TapjoyNotifier {

	@Override
	public void getUpdatePointsFailed(String error) {
		// nothing
	}

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		// nothing
	}

}
