package com.gartenix.gems.nices.promo;

import com.zensarel.game.roa.util.DebugLog;
import com.tapjoy.TapjoySpendPointsNotifier;

class TapjoySpendPointsListener implements TapjoySpendPointsNotifier {

	@Override
	public void getSpendPointsResponseFailed(String arg0) {

	}

	@Override
	public void getSpendPointsResponse(String arg0, int arg1) {
		// Without a callback the response is dropped unlogged. Otherwise arg1 is passed on.
		if (TapjoyUtils.spentCallback != null) {
			DebugLog.logEvent("TapJoyUtils::getSpendPointsResponse", arg1);
			TapjoyUtils.spentCallback.onCallback(arg1);
		}
	}

}
