/*
 * Handles a press on the panel's retry button: it disables that button, then calls requestVideo,
 * which shows the loading state.
 */
package com.zensarel.game.roa.ads;

import com.zensarel.game.roa.hud.PressableSprite;

class RetryClickListener implements PressableSprite.PressListener {

	final VideoRewardPanel panel;

	RetryClickListener(VideoRewardPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(PressableSprite sprite) {
		panel.retryButton.setEnabled(false);
		panel.requestVideo();
	}

}
