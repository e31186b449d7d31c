/*
 * Turns Vungle playback events into game callbacks held in VungleHelper. A completed view pays
 * callback, the end of an ad starts the Lifecycle set by showAd, and an unavailable ad stops it.
 */
package com.gartenix.gems.nices.promo;

import com.zensarel.game.roa.util.DebugLog;
import com.vungle.publisher.EventListener;

class VungleEventListener implements EventListener {
	@Override
	public void onVideoView(boolean isCompletedView, int watchedMs,
			int durationMs) {
		// Partial views pay nothing. The log shows the watched share; for example, 15000 of 30000
		// ms gives r = 50.
		if (isCompletedView && VungleHelper.callback != null) {
			VungleHelper.callback.onCallback(null);
		}

		DebugLog.log("VungleUtils onVideoView() " + watchedMs + "   "
				+ durationMs + "   r = " + (watchedMs * 100 / durationMs));
	}

	@Override
	public void onAdStart() {
		DebugLog.log("VungleUtils onAdStart()");
	}

	@Override
	public void onAdEnd(boolean wasCallToActionClicked) {
		DebugLog.log("VungleUtils onAdEnd() wasCallToActionClicked "
				+ wasCallToActionClicked);
		if (VungleHelper.listener != null) {
			VungleHelper.listener.start();
		}
	}

	@Override
	public void onCachedAdAvailable() {
		DebugLog.log("VungleUtils onCachedAdAvailable()");

	}

	@Override
	public void onAdUnavailable(String reason) {
		DebugLog.log("VungleUtils onAdUnavailable() " + reason);
		if (VungleHelper.listener != null) {
			VungleHelper.listener.stop();
		}

	}
}
