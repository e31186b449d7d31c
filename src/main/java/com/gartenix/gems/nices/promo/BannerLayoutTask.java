/*
 * Runs on the UI thread to move the banner. Each of the six BannerAdManager position codes gets
 * fresh wrap-content layout params with one vertical and one horizontal parent-alignment rule,
 * replacing the view's previous params. After the switch the banner is made visible, so this task
 * also reveals a banner that started invisible. A code outside the six keeps the current params
 * but still shows the view. The task reads the manager's adView directly, so the manager must have
 * created the banner first.
 */
package com.gartenix.gems.nices.promo;

import android.view.View;
import android.widget.RelativeLayout;

class BannerLayoutTask implements Runnable {
	final BannerAdManager bannerManager;
	private final int position;

	BannerLayoutTask(BannerAdManager pBannerManager, int pPosition) {
		this.bannerManager = pBannerManager;
		this.position = pPosition;
	}

	@Override
	public void run() {
		// Bottom positions align to the parent's bottom and top positions to its top. Center
		// positions center horizontally, while left and right align to that parent edge.
		switch (position) {
		case BannerAdManager.POSITION_BOTTOM_CENTER: {
			// New params are built each time, so no rule from an earlier position carries over.
			RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			bannerManager.adView.setLayoutParams(adParams);
		}
			break;
		case BannerAdManager.POSITION_BOTTOM_LEFT: {
			RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			bannerManager.adView.setLayoutParams(adParams);
		}
			break;
		case BannerAdManager.POSITION_BOTTOM_RIGHT: {
			RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			bannerManager.adView.setLayoutParams(adParams);
		}
			break;
		case BannerAdManager.POSITION_TOP_CENTER: {
			RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			bannerManager.adView.setLayoutParams(adParams);
		}
			break;
		case BannerAdManager.POSITION_TOP_LEFT: {
			RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			bannerManager.adView.setLayoutParams(adParams);
		}
			break;
		case BannerAdManager.POSITION_TOP_RIGHT: {
			RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			bannerManager.adView.setLayoutParams(adParams);
		}
			break;
		}
		bannerManager.adView.setVisibility(View.VISIBLE);
	}
}
