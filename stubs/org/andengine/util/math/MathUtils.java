// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.util.math;

/** Math helpers. */
public final class MathUtils {
    private MathUtils() {
    }

    public static float radToDeg(final float pRad) {
        return (float) Math.toDegrees(pRad);
    }
}
