/*
 * Creates a list's GestureDetector and stores it in the list; the list's onTouch ignores touches
 * until this has run.
 */
package com.gartenix.gems.nices.gesture;

import android.view.GestureDetector;

/**
 * Builds a list's gesture detector; it runs on the UI thread because the detector needs a Looper.
 */
class GestureHost implements Runnable {

    final ScrollableScene scene;

    GestureHost(ScrollableScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        scene.gestureDetector = new GestureDetector(new SceneGestureListener(this));
    }
}
