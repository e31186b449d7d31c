/*
 * Records the Tapjoy connection result in TapjoyUtils.connected. Only on success does it register
 * the earned-points listener through TapjoyUtils.
 */
package com.gartenix.gems.nices.promo;

import com.zensarel.game.roa.util.DebugLog;
import com.tapjoy.TapjoyConnectNotifier;

class TapjoyConnectListener implements TapjoyConnectNotifier {

	@Override
	public void connectSuccess() {
		TapjoyUtils.connected = true;
		DebugLog.logEvent("TapJoyUtils::init() connectSuccessed");
		TapjoyUtils.setEarnedPointsListener();
	}

	@Override
	public void connectFail() {
		TapjoyUtils.connected = false;
		DebugLog.logEvent("TapJoyUtils::init() connectFail");
	}

}
