/*
 * Decides when to show banner, interstitial and in-house promotion ads, keeping all state in
 * static fields that init resets. loadBanner builds the BannerAdManager that banner and
 * interstitial calls go through; until then those calls do nothing. Requests with pLoad set must
 * pass checks on enablement, show counts and games played, then a random draw, while forced
 * requests skip most of these. showLocalAds and showInterstitial share promoteCounter: the first
 * loaded request only arms it to 1, later successes increment it, and once it passes 1 the
 * local-ad chance halves. A local promotion picks an uninstalled app by weight and falls back to
 * an interstitial.
 */
package com.gartenix.gems.nices.promo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.badlogic.gdx.math.MathUtils;
import com.google.android.gms.ads.AdSize;
import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.game.roa.config.GamePrefs;
import com.zensarel.game.roa.session.GameSession;
import com.zensarel.game.roa.util.DebugLog;
import com.zensarel.game.roa.util.Preferences;
import com.zensarel.game.roa.skills.GameData;

import org.andengine.entity.scene.Scene;

public class AdManager {
	private static final int MAX_PROMOTE_SHOWS = 4;
	private static int promoteShowCount;
	/**
	 * Columns as read here: 0 is the name that prefixes the persisted dismiss key, 1 the image
	 * file under apppromote2/, 2 the package used for the install check and the store link, and 3
	 * the selection weight, parsed as an integer.
	 */
	public static String[][] promoteApps = {
			{ "pandarun", "pandarun_740x500.png", "com.volibear.fizz", "30",
					"740", "500" },
			{ "mythofpirate", "mythofpirates_660x480.png",
					"com.volibear.fizz", "20", "660", "480" },
			{ "pandajumpseasons", "pandajumpseasons_660x480.png",
					"com.aurelionsoljayce.renekton", "10", "720", "500" },
			{ "zombieage2", "zombie_age2_740x500.png",
					"com.kolista.karthusorianna", "40", "740", "500" }, };
	/**
	 * Stays 0 until the first loaded request, which only sets it to 1. After that it grows by one
	 * for each promotion or loaded interstitial shown.
	 */
	private static int promoteCounter;
	public static boolean enabled;
	public static final int MAX_DISMISSES = 3;
	private static RGame activity;

	private static BannerAdManager bannerManager;

	public static void init(RGame pGame) {
		activity = pGame;
		// Resets both counters, so the show limits count from the most recent init.
		promoteCounter = promoteShowCount = 0;
		enabled = true;
		// After this, enabled equals GamePrefs.isAdsVisible(). disable can clear it later.
		if (!GamePrefs.isAdsVisible()) {
			enabled = false;
		}

	}

	/**
	 * Each call replaces any earlier BannerAdManager; when ads are disabled, any existing manager
	 * is kept. pInHouse is only logged.
	 */
	public static void loadBanner(boolean pInHouse) {
		if (enabled) {
			bannerManager = new BannerAdManager();
			final int screenSize = activity.getResources()
					.getConfiguration().screenLayout
					& Configuration.SCREENLAYOUT_SIZE_MASK;

			String bannerId = "YOUR_ADMOB_AD_UNIT_ID";
			DebugLog.log("AdManager::loadIds() - bannerId = ", bannerId,
					" pInHouse = ", pInHouse);
			// Extra-large screens get a leaderboard banner and every other size gets a standard
			// banner. The same id is passed for both the banner and the interstitial.
			if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
				bannerManager.createBanner(activity, AdSize.LEADERBOARD, bannerId, bannerId);
			} else if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
				bannerManager.createBanner(activity, AdSize.BANNER,
						bannerId, bannerId);
			} else {
				bannerManager.createBanner(activity, AdSize.BANNER,
						bannerId, bannerId);
			}
		}
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void setBannerPosition(int position) {
		if (enabled && bannerManager != null && GameData.getInstance().isTutorialDone()) {
			bannerManager.setBannerPosition(position);
		}
	}

	public static void hideBanner() {
		if (bannerManager != null) {
			bannerManager.hideBannerView();
		}
	}

	/**
	 * With pLoad set and promoteCounter at 0, this only arms the counter and returns false, so the
	 * first loaded request never shows an interstitial. Forced calls show without touching the
	 * counter.
	 */
	private static boolean showInterstitial(boolean pLoad) {
		boolean hasAd = false;
		if (enabled && bannerManager != null && GameData.getInstance().isTutorialDone()) {
			if (pLoad) {
				if (promoteCounter > 0) {
					hasAd = bannerManager.showInterstitialAd();
					if (hasAd) {
						promoteCounter++;
					}
				} else {
					promoteCounter = 1;
				}
			} else {
				hasAd = bannerManager.showInterstitialAd();
			}
		}
		return hasAd;
	}

	public static void showPromoteAd(RGame pGame, boolean pLoad) {
		if (GameData.getInstance().isTutorialDone()) {

			if (pLoad) {
				if (!enabled) {
					DebugLog.logEvent("AdManager::showPromoteAds",
							"ads was disabled");
					return;
				}
				// The count is checked before it is incremented, so loaded requests pass while it
				// is 0 through 4, allowing up to five shows.
				if (promoteShowCount > MAX_PROMOTE_SHOWS) {
					DebugLog.logEvent("AdManager::showPromoteAds",
							"ads was show more than ", MAX_PROMOTE_SHOWS);
					return;
				}
				// Loaded requests also need the Google Play platform and at least five games
				// played.
				if (pGame.getPlatform() != RGame.PLATFORM_GOOGLE_PLAY) {
					DebugLog.logEvent("AdManager::showPromoteAds",
							"not Google platform");
					return;
				} else {
					int reviewCount = GameSession.getInstance().getGamesPlayed();
					int maxReviewCount = 5;
					if (reviewCount < maxReviewCount) {
						DebugLog.logEvent("AdManager::showPromoteAds",
								"no review -> no ads");
						return;
					}
				}
			}

			int heyzapRatio = 50;
			DebugLog.log("AdManager::showPromoteAds() - heyzapRatio = ",
					heyzapRatio);
			// The draw covers 0 to 99, so r < 50 passes half the time. A forced request shows
			// whatever the draw.
			int r = MathUtils.random(0, 99);
			DebugLog.log("AdManager::showPromoteAds() - r = ", r);
			boolean show = r < heyzapRatio;
			if (!show && pLoad) {
				DebugLog.logEvent("AdManager::showPromoteAds",
						"not enough ratio to show ad");
			} else {
				if (!pLoad) {
					showFallbackInterstitial(pGame);
				} else {
					showFallbackInterstitial(pGame);
					// Every loaded request that passes the draw is counted, whether or not the
					// interstitial actually appeared.
					promoteShowCount++;
				}
			}
		}
	}

	/**
	 * Forced calls (pLoad false) skip the enabled, counter and games-played checks and show the
	 * chosen promotion with a null callback. The method returns true once an app is chosen;
	 * otherwise it returns the result of the interstitial fallback.
	 */
	public static boolean showLocalAds(RGame pGame, Scene pScene, boolean pLoad) {
		boolean hasAd = false;
		if (GameData.getInstance().isTutorialDone()) {
			if (pLoad) {
				if (!enabled) {
					DebugLog.logEvent("AdManager::showPromoteAds",
							"ads was disabled");
					return hasAd;
				}
				if (promoteCounter > MAX_PROMOTE_SHOWS) {
					DebugLog.logEvent("AdManager::showPromoteAds",
							"ads was show more than ", MAX_PROMOTE_SHOWS);
					return hasAd;
				} else {
					int reviewCount = GameSession.getInstance().getGamesPlayed();
					int maxReviewCount = 5;
					if (reviewCount < maxReviewCount) {
						DebugLog.logEvent("AdManager::showPromoteAds",
								"no review -> no ads");
						return hasAd;
					}
				}
			}
			// While promoteCounter is at most 1, every draw passes. From 2 on, only r below 50
			// passes, and forced requests ignore the draw entirely.
			int localAdsRatio = 100;
			if (promoteCounter > 1) {
				localAdsRatio = 50;
			}
			DebugLog.log("AdManager::showPromoteAds() - localAdsRatio = ",
					localAdsRatio);
			int r = MathUtils.random(0, 99);
			DebugLog.log("AdManager::showPromoteAds() - r = ", r);
			boolean show = r < localAdsRatio;
			if (!show && pLoad) {
				DebugLog.logEvent("AdManager::showPromoteAds",
						"not enough ratio to show ad");
				return hasAd;
			} else {
				int maxApp = 0;
				int totalpossibility = 0;
				// The first maxApp slots hold candidate row indexes; the remaining slots stay -1
				// and the pick loop never reads them.
				int appIndex[] = new int[promoteApps.length];
				for (int i = 0; i < appIndex.length; i++) {
					appIndex[i] = -1;
					if (!isAppInstalled(promoteApps[i][2], pGame)) {
						int dismiss = Preferences.getInstance().getInt(
								promoteApps[i][0] + "_dimiss", 0);
						// Forced requests ignore stored dismissals, so every uninstalled app
						// becomes a candidate.
						if (!pLoad) {
							dismiss = 0;
						}

						// Loaded requests drop an app that has been dismissed MAX_DISMISSES (3) or
						// more times. In forced requests, installed apps still add their weight,
						// so the draw can land past every candidate.
						if (dismiss < MAX_DISMISSES) {
							appIndex[maxApp++] = i;
							totalpossibility += Integer
									.parseInt(promoteApps[i][3]);
						} else if(!pLoad){
							// count total possibility for force show apps
							totalpossibility += Integer
									.parseInt(promoteApps[i][3]);
						}
					}else if(!pLoad){
						// count total possibility for force show apps
						totalpossibility += Integer
								.parseInt(promoteApps[i][3]);
					}
				}
				DebugLog.log("AdManager::showPromoteAds() - maxApp = ", maxApp,
						" - totalpossibility = ", totalpossibility);

				// With no candidates, for example when every listed app is installed or already
				// dismissed three times, the request goes straight to the interstitial fallback.
				if (maxApp <= 0) {
					// fallback
					return showInterstitial(true);
				} else {
					// A weighted pick over cumulative weights, inclusive at both ends. For
					// candidates weighted 30 and 20 the total is 50, so a draw of 0 to 30 picks
					// the first and 31 to 50 the second. When the total includes non-candidates,
					// the draw can exceed the last cumulative sum and the loop falls through to
					// the fallback.
					int ratio = MathUtils.random(0, totalpossibility);
					DebugLog.log("AdManager::showPromoteAds() - ratio = ",
							ratio);
					int checkRatio = 0;
					for (int i = 0; i < maxApp; i++) {
						int currentpossibility = Integer
								.parseInt(promoteApps[appIndex[i]][3]);
						DebugLog.log(
								"AdManager::showPromoteAds() - currentpossibility + checkRatio = ",
								currentpossibility + checkRatio);
						if (ratio <= currentpossibility + checkRatio) {
							if (!pLoad) {
								PromoteAdsScene
										.getInstance()
										.show(
												pScene,
												"apppromote2/"
														+ promoteApps[appIndex[i]][1],
												getMarketUrl(
														pGame.getPlatform(),
														promoteApps[appIndex[i]][2]),
														null);
							} else {
								// The callback receives the row index so that, when it is invoked,
								// it raises that app's persisted dismiss count.
								int dismissIndex = appIndex[i];
								PromoteCallback callback = new PromoteCallback(
										dismissIndex);
								if (promoteCounter > 0) {
									// show local ads, in that case,
									// promote ads has higher priority
									// than interstitial
									hasAd = PromoteAdsScene
											.getInstance()
											.show(
													pScene,
													"apppromote2/"
															+ promoteApps[appIndex[i]][1],
													getMarketUrl(
															pGame.getPlatform(),
															promoteApps[appIndex[i]][2]),
															callback);
									// A shown promotion makes the next showInterstitialAd call
									// skip, and it counts toward promoteCounter.
									if (hasAd) {
										if (bannerManager != null) {
											// after local ads, skip the
											// next interstitial
											bannerManager.setSkipNextShow(true);
										}
										promoteCounter++;
									}
								} else {
									promoteCounter = 1;
								}
								DebugLog.log(
										"AdManager::showLocalAds() mPromotionCounter = ",
										promoteCounter);
							}
							// Returns true once an app is picked, even if show returned false or
							// only the counter was armed.
							return true;
						}
						checkRatio += currentpossibility;
					}
					// fallback
					return showInterstitial(true);
				}
			}
		}
		return hasAd;
	}

	/**
	 * Forces an interstitial: showInterstitial(false) skips both the counter-arming step and the
	 * counter increment.
	 */
	private static void showFallbackInterstitial(Context pContext) {
		showInterstitial(false);
	}

	/**
	 * Maps store codes 0, 1 and 2 to app-store deep links for the package; any other code returns
	 * null.
	 */
	public static String getMarketUrl(int pStore, String pPackage) {
		String pUrl = null;
		switch (pStore) {
		case 0: // Google Play
			pUrl = "market://details?id=" + pPackage;
			break;
		case 1: // Amazon
			pUrl = "http://www.amazon.com/gp/mas/dl/android?p=" + pPackage;
			break;
		case 2: // Samsung
			pUrl = "samsungapps://ProductDetail/" + pPackage;
			break;
		}
		return pUrl;
	}

	/**
	 * Uses the same store codes as getMarketUrl but returns web page addresses. Any other code
	 * returns null.
	 */
	public static String getStoreUrl(int pStore, String pPackage) {
		String pUrl = null;
		switch (pStore) {
		case 0: // Google Play
			pUrl = "https://play.google.com/store/apps/details?id=" + pPackage;
			break;
		case 1: // Amazon
			pUrl = "http://www.amazon.com/gp/mas/dl/android?p=" + pPackage;
			break;
		case 2: // Samsung
			pUrl = "http://www.samsungapps.com/appquery/appDetail.as?appId=" + pPackage;
			break;
		}
		return pUrl;
	}

	/**
	 * Coins are about to be spent (e.g. on a revive); only logged.
	 */
	public static void trackCoinSpend() {
		DebugLog.logEvent("AdManager::trackCoinSpend", "coins spent");
	}

	/**
	 * Stops loaded requests and posts a hide of the banner. Forced local promotions in
	 * showLocalAds do not check enabled.
	 */
	public static void disable() {
		enabled = false;
		if (bannerManager != null) {
			bannerManager.hideBannerView();
		}
	}

	/**
	 * True only when the package has a launch intent that resolves to at least one activity. Any
	 * exception, such as one from a null context, gives false.
	 */
	public static boolean isAppInstalled(String pPackage, Context pContext) {
		boolean result = false;
		try {
			PackageManager pm = pContext.getPackageManager();
			Intent intent = pm.getLaunchIntentForPackage(pPackage);
			if (intent != null
					&& pm.queryIntentActivities(intent,
							PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
				result = true;
			}
		} catch (Exception e) {
			// nothing
		}
		return result;
	}
}
