package com.zensarel.game.roa.ads;

import com.gartenix.gems.nices.promo.AdColonyHelper;
import com.gartenix.gems.nices.promo.VungleHelper;

import com.zensarel.game.roa.hud.PressableSprite;

/**
 * Tries AdColony first and Vungle second; whichever plays reports back through the panel's
 * adListener.
 */
class VideoWatchListener implements PressableSprite.PressListener {

	final VideoRewardPanel panel;

	VideoWatchListener(VideoRewardPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(PressableSprite sprite) {
		panel.button.setEnabled(false);
		panel.showLoading();
		if (AdColonyHelper.isAdReady()) {
			AdColonyHelper.showAd(panel.adListener);
			return;
		}

		if (VungleHelper.isAdReady()) {
			VungleHelper.showAd(panel.adListener);
			return;
		}

		// When neither network is ready, the panel switches to its failed state with the retry
		// button.
		panel.adListener.stop();
	}

}
