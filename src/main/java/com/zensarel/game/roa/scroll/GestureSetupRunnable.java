/*
 * Builds the panel's GestureDetector around a GestureListener; ScrollPanel.initGestures posts it
 * to the UI thread.
 */
package com.zensarel.game.roa.scroll;

import android.view.GestureDetector;

class GestureSetupRunnable implements Runnable {

	final ScrollPanel panel;
	
	GestureSetupRunnable(ScrollPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.gestureDetector = new GestureDetector(new GestureListener(this));
	}
}
