/*
 * Forwards touches on a list's invisible, view-sized rectangle to the list's onTouch, which
 * handles the gestures.
 */
package com.gartenix.gems.nices.gesture;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Invisible rectangle covering a list's view; it hands every touch to the list.
 */
class SceneTouchArea extends Rectangle {

    final ScrollableScene<?> scene;

    SceneTouchArea(ScrollableScene<?> scene, float pWidth, float pHeight, VertexBufferObjectManager pVbo) {
        super(0, 0, pWidth, pHeight, pVbo);
        this.scene = scene;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // onTouch always returns true, so every touch on this area counts as handled.
        return scene.onTouch(pSceneTouchEvent);
    }
}
