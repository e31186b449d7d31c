// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.util.algorithm.collision;

import org.andengine.entity.shape.RectangularShape;

/** Scene-space corners of rectangular shapes. */
public final class RectangularShapeCollisionChecker {
    private RectangularShapeCollisionChecker() {
    }

    /** Writes the corners (0,0), (w,0), (w,h), (0,h) in scene space into pVertices[0..7]. */
    public static void fillVertices(final RectangularShape pRectangularShape, final float[] pVertices) {
        final float width = pRectangularShape.getWidth();
        final float height = pRectangularShape.getHeight();
        pVertices[0] = 0;
        pVertices[1] = 0;
        pVertices[2] = width;
        pVertices[3] = 0;
        pVertices[4] = width;
        pVertices[5] = height;
        pVertices[6] = 0;
        pVertices[7] = height;
        pRectangularShape.getLocalToSceneTransformation().transform(pVertices);
    }
}
