package com.gartenix.gems.nices.promo;

import com.zensarel.game.roa.util.DebugLog;
import com.tapjoy.TapjoySpendPointsNotifier;

class TapjoySpendPointsListener implements TapjoySpendPointsNotifier {

	@Override
	public void getSpendPointsResponseFailed(String error) {

	}

	@Override
	public void getSpendPointsResponse(String currencyName, int pointTotal) {
		// Without a callback the response is dropped unlogged. Otherwise pointTotal is passed on.
		if (TapjoyUtils.spentCallback != null) {
			DebugLog.logEvent("TapJoyUtils::getSpendPointsResponse", pointTotal);
			TapjoyUtils.spentCallback.onCallback(pointTotal);
		}
	}

}
