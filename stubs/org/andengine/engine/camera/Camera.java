// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

/** The visible rectangle of the scene (top-left origin) and the HUD shown over it. */
public class Camera {
    private float mXMin;
    private float mYMin;
    private float mWidth;
    private float mHeight;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    protected HUD mHUD;

    public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
        set(pX, pY, pWidth, pHeight);
        setSurfaceSize(0, 0, Math.round(pWidth), Math.round(pHeight));
    }

    public void set(final float pX, final float pY, final float pWidth, final float pHeight) {
        // Takes the width and height; AndEngine's Camera.set takes the maximum x and y instead.
        mXMin = pX;
        mYMin = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public float getCenterX() {
        return mXMin + mWidth * 0.5f;
    }

    /** The pixel rectangle the camera is shown in (the camera's own size until set). */
    public void setSurfaceSize(final int pSurfaceX, final int pSurfaceY, final int pSurfaceWidth,
            final int pSurfaceHeight) {
        // pSurfaceX and pSurfaceY are ignored in this stub, while AndEngine stores them as well.
        mSurfaceWidth = pSurfaceWidth;
        mSurfaceHeight = pSurfaceHeight;
    }

    public int getSurfaceWidth() {
        return mSurfaceWidth;
    }

    public int getSurfaceHeight() {
        return mSurfaceHeight;
    }

    public HUD getHUD() {
        return mHUD;
    }

    public void setHUD(final HUD pHUD) {
        mHUD = pHUD;
    }

    public boolean hasHUD() {
        return mHUD != null;
    }

    /** Updates the HUD, if any. */
    public void onUpdate(final float pSecondsElapsed) {
        if (mHUD != null) {
            mHUD.onUpdate(pSecondsElapsed);
        }
    }
}
