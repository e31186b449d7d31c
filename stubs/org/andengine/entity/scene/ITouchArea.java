// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/** Something a scene hit-tests and delivers touches to (see Scene#registerTouchArea). */
public interface ITouchArea {
    /** Hit test in scene coordinates. */
    boolean contains(float pX, float pY);

    float[] convertSceneToLocalCoordinates(float pX, float pY);

    /** Returns true if handled; local coordinates are unscaled. */
    boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
