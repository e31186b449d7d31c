// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.scene.background;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;

/** A plain colour background; the colour is only stored. */
public class Background implements IBackground {
    private final Color mColor = new Color(0, 0, 0, 1);

    public Background(final float pRed, final float pGreen, final float pBlue) {
        mColor.set(pRed, pGreen, pBlue);
    }

    @Override
    public Color getColor() {
        return mColor;
    }

    @Override
    public void setColor(final float pRed, final float pGreen, final float pBlue) {
        mColor.set(pRed, pGreen, pBlue);
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void onDraw(final GLState pGLState, final Camera pCamera) {
    }
}
