/*
 * init configures the Vungle publisher with an incentivized, sound-on, immersive config matched to
 * the video orientation, and every later play uses that config. State is static and shared with
 * VungleEventListener, which reads callback and listener. Until init runs, pause, resume and
 * showAd do nothing and fetchAd returns false.
 */
package com.gartenix.gems.nices.promo;

import android.content.Context;

import com.zensarel.game.roa.util.DebugLog;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VunglePub;

import org.andengine.util.call.Callback;

public class VungleHelper {
	private static VunglePub publisher;
	private static AdConfig adConfig;
	/**
	 * Set independently of init, so a callback registered earlier is kept and paid on the next
	 * completed view.
	 */
	static Callback<Void> callback;
	static Lifecycle listener;

	public static void setCallback(Callback<Void> pCallback) {
		callback = pCallback;
	}

	public static void init(Context pActivity) {
		publisher = VunglePub.getInstance();
		publisher.init(pActivity, "YOUR_VUNGLE_APP_ID");

		publisher.setEventListener(new VungleEventListener());
		adConfig = new AdConfig();
		adConfig.setIncentivized(true);
		adConfig.setSoundEnabled(true);
		adConfig.setOrientation(Orientation.matchVideo);
		adConfig.setImmersiveMode(true);
		adConfig.setBackButtonImmediatelyEnabled(false);
	}

	public static void pause() {
		if (publisher != null) {
			publisher.onPause();
		}
	}

	public static void resume() {
		if (publisher != null) {
			publisher.onResume();
		}
	}

	public static void showAd(Lifecycle pListener) {
		// Cleared first, so a call made before init leaves no earlier listener to be started or
		// stopped.
		listener = null;
		if (publisher != null) {
			listener = pListener;
			publisher.playAd(adConfig);
		}
	}

	public static boolean fetchAd() {
		boolean hasAd = false;
		if (publisher != null) {
			DebugLog.log("VungleUtils:fetchAd() isCachedAdAvailable", publisher.isCachedAdAvailable());
			DebugLog.log("AdColonyUtils:rawFetchAd2() - hasAd = ", publisher.isCachedAdAvailable());
			hasAd = publisher.isCachedAdAvailable();
		}
		return hasAd;

	}

	/**
	 * Queries the publisher's cache on every call, unlike AdColonyHelper, which returns a stored
	 * flag.
	 */
	public static boolean isAdReady() {
		return fetchAd();
	}
}
