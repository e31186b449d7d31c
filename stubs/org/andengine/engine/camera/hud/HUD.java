// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** A scene fixed to the camera, updated by {@link org.andengine.engine.camera.Camera#onUpdate(float)}; no background. */
public class HUD extends Scene {
    public HUD() {
        setBackgroundEnabled(false);
    }
}
