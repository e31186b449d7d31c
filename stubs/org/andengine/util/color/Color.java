// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.util.color;

/** A mutable RGBA colour, components 0..1. */
public class Color {
    public static final Color WHITE = new Color(1, 1, 1, 1);
    public static final Color RED = new Color(1, 0, 0, 1);

    private float mRed;
    private float mGreen;
    private float mBlue;
    private float mAlpha;

    public Color(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
        set(pRed, pGreen, pBlue, pAlpha);
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void setAlpha(final float pAlpha) {
        mAlpha = pAlpha;
    }

    public void set(final float pRed, final float pGreen, final float pBlue) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
    }

    public void set(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
        set(pRed, pGreen, pBlue);
        mAlpha = pAlpha;
    }

    public void set(final Color pColor) {
        set(pColor.mRed, pColor.mGreen, pColor.mBlue, pColor.mAlpha);
    }

    /** Back to opaque white. */
    public void reset() {
        set(1, 1, 1, 1);
    }
}
