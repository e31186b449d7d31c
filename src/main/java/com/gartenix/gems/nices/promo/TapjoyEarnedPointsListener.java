/*
 * Logs each earned-points notice and forwards the amount to TapjoyUtils.earnedCallback when one is
 * set; otherwise only the log remains.
 */
package com.gartenix.gems.nices.promo;

import com.zensarel.game.roa.util.DebugLog;
import com.tapjoy.TapjoyEarnedPointsNotifier;

class TapjoyEarnedPointsListener implements TapjoyEarnedPointsNotifier {

	@Override
	public void earnedTapPoints(int pointAmount) {
		DebugLog.logEvent("TapJoyUtils::onConnectSuccessed() earnedTapPoints",
				pointAmount);
		if (TapjoyUtils.earnedCallback != null) {
			TapjoyUtils.earnedCallback.onCallback(pointAmount);
		}
	}

}
