/*
 * Owns one banner view and one interstitial, both built by createBanner; before that, the posting
 * methods and showInterstitialAd do nothing. The banner starts invisible at the top left, and
 * BannerLayoutTask repositions it and makes it visible on the UI thread. Interstitial state lives
 * in two flags: loading is set when a request starts and cleared by setAdLoaded, which
 * AdmobListener calls with the result. showInterstitialAd reads adLoaded and posts
 * ShowInterstitialTask.
 */
package com.gartenix.gems.nices.promo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.game.roa.skills.GameData;

/**
 * a simple wrapper for Banner and Interstitial ads
 */
public class BannerAdManager {
	/**
	 * Position codes accepted by setBannerPosition. BannerLayoutTask maps each one to
	 * parent-alignment rules.
	 */
	public static final int POSITION_TOP_LEFT = 0;
	public static final int POSITION_TOP_CENTER = 1;
	public static final int POSITION_TOP_RIGHT = 2;
	public static final int POSITION_BOTTOM_LEFT = 3;
	public static final int POSITION_BOTTOM_CENTER = 4;
	public static final int POSITION_BOTTOM_RIGHT = 5;

	AdView adView;
	InterstitialAd interstitial;

	private Activity activity;
	private boolean loading;
	/**
	 * Set by AdManager after a local promotion. The next showInterstitialAd call consumes it and
	 * shows nothing.
	 */
	private boolean skipNextShow;
	/**
	 * AdmobListener writes this when a load succeeds or fails, which also ends the load.
	 */
	boolean adLoaded;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected AdView createBanner(RGame pGame, AdSize adSize, String bannerId,
			String interstitialId) {
		this.activity = pGame;
		this.loading = false;
		this.adView = new AdView(pGame);
		// The software layer type exists only from API 11, hence the version guard around
		// setLayerType.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		adView.setLayoutParams(adParams);
		adView.setAdUnitId(bannerId);
		adView.setAdSize(adSize);
		// The banner is added invisible and appears once a layout task sets it visible.
		pGame.getRootLayout().addView(adView);
		adView.setVisibility(View.INVISIBLE);

		interstitial = new InterstitialAd(pGame);
		interstitial.setAdUnitId(interstitialId);
		interstitial.setAdListener(new AdmobListener(this));
		// Both ads start loading at once. The interstitial load goes through loadInterstitial so
		// that the loading flag is set.
		adView.loadAd(buildRequest());
		loadInterstitial();
		return adView;
	}

	protected void setBannerPosition(final int pPosition) {
		if (activity != null && adView != null) {
			activity.runOnUiThread(new BannerLayoutTask(this, pPosition));
		}
	}

	protected void setBannerOffset(final float pPadX, final float pPadY) {
		if (activity != null && adView != null && GameData.getInstance().isTutorialDone()) {
			activity.runOnUiThread(new PlaceAndShowTask(this, pPadX, pPadY));
		}
	}

	protected void hideBannerView() {
		if (activity != null && adView != null) {
			activity.runOnUiThread(new HideViewTask(this));
		}
	}

	protected boolean showInterstitialAd() {
		boolean shown = false;
		if (activity != null && interstitial != null && GameData.getInstance().isTutorialDone()) {
			// A pending skip swallows exactly one call, which returns false without loading or
			// showing anything.
			if (skipNextShow) {
				skipNextShow = false;
			} else {
				// Starts a request only if none is pending. The show decision still uses the last
				// reported adLoaded, and shown means the show task was posted, not that it ran.
				if (!loading) {
					loadInterstitial();
				}
				if (adLoaded) {
					activity.runOnUiThread(new ShowInterstitialTask(this));
					shown = true;
				}
			}
		}
		return shown;
	}

	final void setAdLoaded(final boolean pLoaded) {
		adLoaded = pLoaded;
		loading = false;
	}

	/**
	 * Converts measured pixels to camera units: 320 px on a 640 px device with an 800-unit camera
	 * gives 400. Returns 0 before createBanner.
	 */
	public float getBannerWidth() {
		return adView != null ? adView.getMeasuredWidth()
				* RGame.CAMERA_WIDTH
				/ RGame.DEVICE_WIDTH : 0;
	}

	final void loadInterstitial() {
		if (activity != null && interstitial != null) {
			loading = true;
			// Any exception from loadAd is caught here and goes no further.
			try {
				interstitial.loadAd(buildRequest());
			} catch (Exception e) {

			}
		}
	}

	private AdRequest buildRequest() {
		return new AdRequest.Builder().build();
	}

	public void setSkipNextShow(boolean b) {
		skipNextShow = b;
	}
}
