// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.View;

import org.andengine.engine.Engine;

/**
 * The game's view. In the library a GL surface the engine renders into; here a plain View that
 * draws nothing and hands its touches to the engine (Engine.onTouch, camera-scaled).
 */
public class RenderSurfaceView extends View {
    private Engine mEngine;

    public RenderSurfaceView(final Context pContext) {
        super(pContext);
    }

    public void setRenderer(final Engine pEngine, final IRendererListener pRendererListener) {
        mEngine = pEngine;
        setOnTouchListener(pEngine);
    }

    /** The camera learns the surface's pixel size, as when the library's surface changes. */
    @Override
    protected void onSizeChanged(final int pWidth, final int pHeight, final int pOldWidth, final int pOldHeight) {
        super.onSizeChanged(pWidth, pHeight, pOldWidth, pOldHeight);
        if (mEngine != null) {
            mEngine.getCamera().setSurfaceSize(0, 0, pWidth, pHeight);
        }
    }

    /**
     * Does nothing here; in AndEngine, where this view is a GLSurfaceView, this resumes the GL
     * render thread.
     */
    public void onResume() {
    }

    public void onPause() {
    }
}
