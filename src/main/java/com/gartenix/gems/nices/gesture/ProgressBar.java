/*
 * A clipping container whose onManagedDraw turns its local clip band into a GL scissor box in
 * surface pixels. The box of the bar being drawn sits in statics, so a bar drawn inside another
 * intersects the outer box and restores it when done. The setters change only the fields that the
 * next draw reads.
 */
package com.gartenix.gems.nices.gesture;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.opengl.util.GLState;

/**
 * An entity that draws its children only inside a clip rectangle. The rectangle starts as the whole
 * width x height; the horizontal band is [clipX, clipX + clipWidth] and the vertical band is
 * [0, clipHeight] from the top, in the bar's local coordinates. Example: width 400, left 100 and
 * right 300 hidden give setClipWidth(200) and setClipX(100).
 */
public class ProgressBar extends Entity {

    /** The clip box of the bar being drawn (surface pixels, GL origin), or width -1 when none. */
    private static int drawX, drawY, drawWidth = -1, drawHeight;

    /**
     * Not clamped: a negative value moves the band left of the bar's origin.
     */
    private int clipX;
    private int clipWidth;
    private int clipHeight;

    public ProgressBar(int pX, int pY, int pWidth, int pHeight) {
        super(pX, pY);
        this.clipX = 0;
        this.clipWidth = pWidth;
        this.clipHeight = pHeight;
    }

    /** Visible width, counted from clipX. Negative values show nothing. */
    public void setClipWidth(int pWidth) {
        clipWidth = Math.max(0, pWidth);
    }

    /** Left edge of the visible band. */
    public void setClipX(int pX) {
        // Takes effect at the next draw; nothing is recomputed here.
        clipX = pX;
    }

    /** Visible height, counted from the top (the vertical reveal of the bamboo panels). */
    public void setProgress(int pHeight) {
        clipHeight = Math.max(0, pHeight);
    }

    /**
     * Scissors the children to the clip rectangle, intersected with the clip of an enclosing bar,
     * and restores the enclosing state afterwards.
     */
    @Override
    protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
        // The returned array may be shared, so the values are copied at once.
        float[] corner = convertLocalToSceneCoordinates(clipX, 0);
        float x1 = corner[0], y1 = corner[1];
        corner = convertLocalToSceneCoordinates(clipX + clipWidth, clipHeight);
        float x2 = corner[0], y2 = corner[1];

        // Scene units to pixels. With a camera 480 wide and a surface 960 wide this is 2, so scene
        // x 100..300 becomes pixels 200..600 when getXMin is 0.
        float pixelsX = pCamera.getSurfaceWidth() / pCamera.getWidth();
        float pixelsY = pCamera.getSurfaceHeight() / pCamera.getHeight();
        // min and max keep left below right even when a flipped or rotated parent swaps the
        // corners.
        int left = Math.round((Math.min(x1, x2) - pCamera.getXMin()) * pixelsX);
        int right = Math.round((Math.max(x1, x2) - pCamera.getXMin()) * pixelsX);
        // GL counts y from the bottom of the surface.
        int bottom = Math.round(pCamera.getSurfaceHeight() - (Math.max(y1, y2) - pCamera.getYMin()) * pixelsY);
        int top = Math.round(pCamera.getSurfaceHeight() - (Math.min(y1, y2) - pCamera.getYMin()) * pixelsY);

        final int outerX = drawX, outerY = drawY, outerWidth = drawWidth, outerHeight = drawHeight;
        // An outer box of x 0..400 cuts an inner band of 200..600 down to 200..400, a width of
        // 200.
        if (outerWidth >= 0) {
            left = Math.max(left, outerX);
            right = Math.min(right, outerX + outerWidth);
            bottom = Math.max(bottom, outerY);
            top = Math.min(top, outerY + outerHeight);
        }
        drawX = left;
        drawY = bottom;
        // Boxes that do not overlap give a negative size, which is clamped to 0 so nothing draws.
        drawWidth = Math.max(0, right - left);
        drawHeight = Math.max(0, top - bottom);

        // The earlier scissor-test state is kept so that it can be put back after the children
        // draw.
        final boolean wasEnabled = pGLState.enableScissorTest();
        pGLState.glPushScissor(drawX, drawY, drawWidth, drawHeight);

        super.onManagedDraw(pGLState, pCamera);

        pGLState.glPopScissor();
        pGLState.setScissorTestEnabled(wasEnabled);
        // Restoring the outer box keeps siblings drawn later from being clipped by this bar.
        drawX = outerX;
        drawY = outerY;
        drawWidth = outerWidth;
        drawHeight = outerHeight;
    }
}
