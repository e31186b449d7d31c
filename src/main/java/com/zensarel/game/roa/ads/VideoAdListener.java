/*
 * Lifecycle callbacks for the panel's video ad. start calls requestVideo again. stop puts the
 * panel in its failed state: retry button shown and enabled, watch button, name, value and loading
 * icon hidden, and "NO VIDEO AVAILABLE" displayed.
 */
package com.zensarel.game.roa.ads;

import com.gartenix.gems.nices.promo.Lifecycle;

class VideoAdListener implements Lifecycle {

	final VideoRewardPanel panel;

	VideoAdListener(VideoRewardPanel panel) {
		this.panel = panel;
	}

	@Override
	public void start() {
		panel.requestVideo();
	}

	@Override
	public void stop() {
		panel.valueText.setVisible(false);
		panel.background.setVisible(true);
		panel.button.setVisible(false);
		panel.button.setEnabled(false);
		panel.retryButton.setVisible(true);
		panel.retryButton.setEnabled(true);
		panel.loadingIcon.setVisible(false);
		panel.nameText.setVisible(false);

		panel.messageText.setVisible(true);
		panel.messageText.setText("NO VIDEO AVAILABLE");
	}

}
