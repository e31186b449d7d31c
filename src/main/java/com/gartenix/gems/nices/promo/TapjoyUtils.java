/*
 * Static wrapper around the Tapjoy SDK. connect starts a connection request with a listener,
 * setCallbacks stores the earned and spent point callbacks for the listener classes, and
 * showOffers and showFullScreenAd act only while connected is true. pause and resume switch
 * display-ad auto refresh off and on, and resume also queries the point balance.
 */
package com.gartenix.gems.nices.promo;

import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.game.roa.util.DebugLog;
import com.tapjoy.TapjoyConnect;

import java.util.Hashtable;

import org.andengine.util.call.Callback;

public class TapjoyUtils {

	/**
	 * Only when true do showOffers and showFullScreenAd act. connect() resets it to false.
	 */
	static boolean connected = false;

	static Callback<Integer> earnedCallback, spentCallback;

	public static void setCallbacks(Callback<Integer> earned,
			Callback<Integer> spent) {
		earnedCallback = earned;
		spentCallback = spent;
	}
	public static void connect(RGame activity) {
		// Cleared, so the show methods do nothing until connected is set true again.
		connected = false;

		Hashtable<String, String> connectFlags = new Hashtable<String, String>();
		TapjoyConnect.requestTapjoyConnect(activity.getApplicationContext(),
				"", "", connectFlags, new TapjoyConnectListener());
	}

	public static void pause() {
		TapjoyConnect tapjoyConnectInstance = TapjoyConnect
				.getTapjoyConnectInstance();
		// Does nothing if no SDK instance exists yet.
		if (tapjoyConnectInstance != null) {
			tapjoyConnectInstance.enableDisplayAdAutoRefresh(false);
			tapjoyConnectInstance.appPause();
		}
	}

	public static void resume() {
		TapjoyConnect tapjoyConnectInstance = TapjoyConnect
				.getTapjoyConnectInstance();
		if (tapjoyConnectInstance != null) {
			tapjoyConnectInstance.enableDisplayAdAutoRefresh(true);
			tapjoyConnectInstance.appResume();
			// Queries the balance on each resume; TapjoyPointsListener receives the result.
			tapjoyConnectInstance.getTapPoints(new TapjoyPointsListener());
		}
	}

	public static void shutDown()
	{
		if(TapjoyConnect.getTapjoyConnectInstance() != null)
		{
			TapjoyConnect.getTapjoyConnectInstance().sendShutDownEvent();
		}
	}
	public static void showOffers() {
		DebugLog.trace("TapJoyUtils::offer() isConnect", connected);
		if (connected) {
			TapjoyConnect.getTapjoyConnectInstance().showOffers();
		}
	}

	public static void showFullScreenAd() {
		if (connected) {
			TapjoyConnect.getTapjoyConnectInstance().getFullScreenAd(
					new TapjoyFullScreenListener());
		}
	}

	/**
	 * Has no null check, so an SDK instance must exist before this is called.
	 */
	static void setEarnedPointsListener() {
		TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(
				new TapjoyEarnedPointsListener());
	}

	public static void spendPoints(int amount) {
		DebugLog.trace("TapJoyUtils::spend", amount);
		// amount is passed unchanged, and TapjoySpendPointsListener receives the outcome.
		TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(amount,
				new TapjoySpendPointsListener());
	}
}
