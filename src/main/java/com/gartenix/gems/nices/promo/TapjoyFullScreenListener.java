/*
 * Shows the full-screen ad through the TapjoyConnect singleton as soon as its response arrives. A
 * failed response is ignored.
 */
package com.gartenix.gems.nices.promo;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyFullScreenAdNotifier;

class TapjoyFullScreenListener implements TapjoyFullScreenAdNotifier {

	@Override
	public void getFullScreenAdResponseFailed(int error) {
		return;
	}

	@Override
	public void getFullScreenAdResponse() {
		TapjoyConnect.getTapjoyConnectInstance().showFullScreenAd();
	}

}
