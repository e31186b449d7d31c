// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.engine.handler;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

/** Something drawn once a frame (never called by the stand-in: there is no GL here). */
public interface IDrawHandler {
    void onDraw(GLState pGLState, Camera pCamera);
}
