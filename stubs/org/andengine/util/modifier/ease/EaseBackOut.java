// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.util.modifier.ease;

/** Overshoots a little, then settles: 1 + t^2((s+1)t + s), t = p-1, s = 1.70158. */
public class EaseBackOut implements IEaseFunction {
    private static EaseBackOut INSTANCE;

    private EaseBackOut() {
    }

    public static EaseBackOut getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseBackOut();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        final float s = 1.70158f;
        final float t = p - 1;
        return 1 + t * t * ((s + 1) * t + s);
    }
}
