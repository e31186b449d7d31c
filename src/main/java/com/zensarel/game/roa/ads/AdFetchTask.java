package com.zensarel.game.roa.ads;

import com.gartenix.gems.nices.promo.AdColonyHelper;
import com.gartenix.gems.nices.promo.VungleHelper;
import com.zensarel.game.roa.util.DebugLog;
import com.zensarel.game.roa.util.Preferences;

/**
 * Checks the daily video cap, then sets up the panel's prompt and starts the fetch.
 */
class AdFetchTask implements Runnable {
	final VideoDelayListener item;

	AdFetchTask(VideoDelayListener item) {
		this.item = item;
	}

	@Override
	public void run() {
		final int c = Preferences.getInstance().getDailyVideoCount();
		DebugLog.log("VideoAdsItem::fetchAd() - c = ", c);

		// Used up all allowed video ads - give up
		if (c >= 10) {
			if (item.panel.adListener != null) {
				item.panel.adListener.stop();
			}
		} else {

			item.panel.loadingIcon.setVisible(false);

			// No ad -- give up
			if (!AdColonyHelper.fetchAd() && !VungleHelper.fetchAd()) {
				item.panel.adListener.stop();
			} else {
				// The first video of the day pays 1000. Later ones (c > 0) pay 200 and are
				// labelled sponsored.
				int bonus = 1000;
				item.panel.nameText.setText("DAILY VIDEO");
				if (c > 0) {
					bonus = 200;
					item.panel.nameText.setText("SPONSORED VIDEO");
				}

				item.panel.setFormattedValue("WATCH TO GET       %d", bonus);
				item.panel.hideLoading();
			}
		}
	}
}
