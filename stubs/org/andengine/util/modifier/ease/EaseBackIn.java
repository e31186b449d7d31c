// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.util.modifier.ease;

/** Pulls back a little before moving: p^2((s+1)p - s), s = 1.70158. */
public class EaseBackIn implements IEaseFunction {
    private static EaseBackIn INSTANCE;

    private EaseBackIn() {
    }

    public static EaseBackIn getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseBackIn();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final float p = pSecondsElapsed / pDuration;
        final float s = 1.70158f;
        return p * p * ((s + 1) * p - s);
    }
}
