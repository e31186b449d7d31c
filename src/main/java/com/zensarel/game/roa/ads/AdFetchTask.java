package com.zensarel.game.roa.ads;

import com.gartenix.gems.nices.promo.AdColonyHelper;
import com.gartenix.gems.nices.promo.VungleHelper;
import com.zensarel.game.roa.util.DebugLog;
import com.zensarel.game.roa.util.Preferences;

/**
 * Checks the daily video cap, then sets up the panel's prompt and starts the fetch.
 */
class AdFetchTask implements Runnable {
	final VideoDelayListener listener;

	AdFetchTask(VideoDelayListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		final int videoCount = Preferences.getInstance().getDailyVideoCount();
		DebugLog.log("VideoAdsItem::fetchAd() - c = ", videoCount);

		// Used up all allowed video ads - give up
		if (videoCount >= 10) {
			if (listener.panel.adListener != null) {
				listener.panel.adListener.stop();
			}
		} else {

			listener.panel.loadingIcon.setVisible(false);

			// No ad -- give up
			if (!AdColonyHelper.fetchAd() && !VungleHelper.fetchAd()) {
				listener.panel.adListener.stop();
			} else {
				// The first video of the day pays 1000. Later ones (videoCount > 0) pay 200 and are
				// labelled sponsored.
				int bonus = 1000;
				listener.panel.nameText.setText("DAILY VIDEO");
				if (videoCount > 0) {
					bonus = 200;
					listener.panel.nameText.setText("SPONSORED VIDEO");
				}

				listener.panel.setFormattedValue("WATCH TO GET       %d", bonus);
				listener.panel.hideLoading();
			}
		}
	}
}
