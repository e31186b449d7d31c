/*
 * Progress bar whose visible clip follows the two bamboo sprites while they slide. On each frame
 * where the scene's animating flag is set, the clip starts at the left bamboo's X and spans the
 * gap to the right bamboo's X, both truncated to int.
 */
package com.zensarel.game.roa.revive;

import com.gartenix.gems.nices.gesture.ProgressBar;

class ReviveProgressBar extends ProgressBar {
	final ReviveScene owner;

	ReviveProgressBar(ReviveScene owner, int x, int y, int width, int height) {
		super(x, y, width, height);
		this.owner = owner;
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed) {
		super.onManagedUpdate(secondsElapsed);
		if (owner.animating) {
			owner.progressBar.setClipWidth((int) owner.rightBamboo.getX() - (int) owner.leftBamboo.getX());
			owner.progressBar.setClipX((int) owner.leftBamboo.getX());
		}

	}
}
