// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.util;

/** The library's GL state cache; here no GL exists, so every call only records what it would set. */
public class GLState {
    private final float[] mModelViewProjectionGLMatrix = new float[16];
    private boolean mDitherEnabled;
    private boolean mScissorTestEnabled;

    public void pushModelViewGLMatrix() {
    }

    public void popModelViewGLMatrix() {
    }

    public void translateModelViewGLMatrixf(final float pX, final float pY, final float pZ) {
    }

    /**
     * Always returns the same array, which nothing here fills in; AndEngine recomputes it from its
     * projection and model-view matrix stacks.
     */
    public float[] getModelViewProjectionGLMatrix() {
        return mModelViewProjectionGLMatrix;
    }

    /** Returns whether dithering was already on. */
    public boolean enableDither() {
        final boolean was = mDitherEnabled;
        mDitherEnabled = true;
        return was;
    }

    /** Returns whether the scissor test was already on. */
    public boolean enableScissorTest() {
        return setScissorTestEnabled(true);
    }

    /** Returns the previous state. */
    public boolean setScissorTestEnabled(final boolean pEnabled) {
        final boolean was = mScissorTestEnabled;
        mScissorTestEnabled = pEnabled;
        return was;
    }

    public void glPushScissor(final int pX, final int pY, final int pWidth, final int pHeight) {
    }

    public void glPopScissor() {
    }
}
