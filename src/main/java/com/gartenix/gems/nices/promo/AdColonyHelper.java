/*
 * Wraps the AdColony SDK as a process-wide singleton that fetches, shows and pays out rewarded
 * video ads. Call init first: apart from init, pause and isAdReady, every static entry point does
 * nothing or returns false while instance is null. The usual order is fetchAd, which builds the ad
 * object and records readiness, then showAd, which posts AdColonyShowTask to the UI thread. The
 * SDK calls back into the same instance, which pays rewardCallback on a successful reward and
 * starts the caller's Lifecycle when an attempt finishes.
 */
package com.gartenix.gems.nices.promo;

import android.app.Activity;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyV4VCAd;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.zensarel.game.roa.util.DebugLog;

import org.andengine.util.call.Callback;

public class AdColonyHelper implements AdColonyAdAvailabilityListener,
		AdColonyAdListener, AdColonyV4VCListener {
	final static String APP_ID = "YOUR_ADCOLONY_APP_ID";
	final static String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";

	/**
	 * Replaced on every fetch and read by AdColonyShowTask on the UI thread. While it is null, a
	 * show does nothing.
	 */
	AdColonyV4VCAd rewardAd;
	private Activity activity;
	private static AdColonyHelper instance;
	/**
	 * Only a fetch writes this. Showing an ad does not clear it, so it reflects the most recent
	 * fetchAd call.
	 */
	private static boolean rewardReady;
	/**
	 * Static so the SDK callback can reach it. showAd clears it first, so a call made before init
	 * leaves no earlier listener to be started.
	 */
	private static Lifecycle listener;
	private Callback<Void> rewardCallback;

	/**
	 * A callback set before the first init is dropped.
	 */
	public static void setRewardCallback(Callback<Void> pCallback) {
		if (instance != null) {
			instance.rewardCallback = pCallback;
		}
	}

	/**
	 * Configures the SDK and registers this object for reward and availability events.
	 */
	private AdColonyHelper(Activity pActivity) {
		activity = pActivity;
		AdColony.configure(activity, "version:1.0,store:google", APP_ID,
				ZONE_ID);
		AdColony.addV4VCListener(this);
		AdColony.addAdAvailabilityListener(this);
	}

	// ================================================================================
	// AdColonyAdAvailabilityListener
	// ================================================================================
	@Override
	public void onAdColonyAdAvailabilityChange(boolean available, String zoneID) {
		DebugLog.log("AdColonyUtils::onAdColonyAdAvailabilityChange()"
				+ " available = " + available + " zone_id = " + zoneID);
	}

	// ================================================================================
	// AdColonyV4VCListener
	// ================================================================================

	@Override
	public void onAdColonyV4VCReward(AdColonyV4VCReward adColonyV4VCReward) {
		DebugLog.log("AdColonyUtils::onAdColonyV4VCReward()" + " reward = "
				+ adColonyV4VCReward.success() + "  reward.amount() = "
				+ adColonyV4VCReward.amount(), "rewardCallback", rewardCallback);
		// A failed reward and a missing callback both end with only the log line.
		if (adColonyV4VCReward.success() && rewardCallback != null) {
			rewardCallback.onCallback(null);
		}
	}
	// ==========================================================================
	// AdColonyAdListener
	// ==========================================================================

	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd pAd) {
		DebugLog.log("AdColonyUtils::onAdColonyAdAttemptFinished()" + " ad = "
				+ pAd.getAvailableViews());
		// Runs for every finished attempt without checking its outcome, so the caller's start runs
		// whether or not a reward followed.
		if (listener != null) {
			listener.start();
		}
	}

	@Override
	public void onAdColonyAdStarted(AdColonyAd pAd) {
		DebugLog.log("AdColonyUtils::onAdColonyAdStarted()" + " ad = "
				+ pAd.getAvailableViews());
	}

	/**
	 * The SDK keeps its listeners for the process, so a later init (a recreated activity) reuses
	 * the registered instance; otherwise each earlier instance would pay the reward again.
	 */
	public static void init(Activity pActivity) {
		if (instance != null) {
			instance.activity = pActivity;
			return;
		}
		instance = new AdColonyHelper(pActivity);
	}

	public static void pause() {
		AdColony.pause();
	}

	public static void resume() {
		if (instance != null) {
			AdColony.resume(instance.activity);
		}
	}

	public static void showAd(Lifecycle pListener) {
		listener = null;
		if (instance != null) {
			listener = pListener;
			instance.showRewardAd();
		}
	}

	/**
	 * The SDK show call runs on the activity's UI thread inside the posted task, which also checks
	 * that a fetched ad has views available.
	 */
	private void showRewardAd() {
		activity.runOnUiThread(new AdColonyShowTask(this));
	}

	private boolean rawFetchAd() {
		boolean hasAd = false;
		rewardReady = false;
		// Each fetch builds a fresh ad object with this helper as its listener. Readiness is the
		// ad's available view count, so zero views leaves rewardReady false.
		rewardAd = new AdColonyV4VCAd(ZONE_ID).withListener(this);
		if (rewardAd.getAvailableViews() > 0) {
			rewardReady = true;
			hasAd = true;
			DebugLog.log("AdColonyUtils:rawFetchAd2() - hasAd = " + true);
		}
		return hasAd;

	}

	public static boolean fetchAd() {
		return instance != null ? instance.rawFetchAd() : false;
	}

	public static boolean isAdReady() {
		return rewardReady;
	}

}
