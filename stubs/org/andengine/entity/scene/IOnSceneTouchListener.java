// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/** Gets the touches of a scene that no touch area took. */
public interface IOnSceneTouchListener {
    boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
