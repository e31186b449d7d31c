// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.util.modifier;

/**
 * Runs its modifier pLoopCount times (LOOP_CONTINUOUS = forever), resetting it after each pass so its
 * listeners fire again. Fires "started" on its first update and "finished" after the last pass.
 */
public abstract class LoopModifier<T> extends BaseModifier<T> {
    public static final int LOOP_CONTINUOUS = -1;

    protected final IModifier<T> mModifier;
    protected final int mLoopCount;
    private int mLoop;

    public LoopModifier(final IModifier<T> pModifier) {
        this(pModifier, LOOP_CONTINUOUS);
    }

    public LoopModifier(final IModifier<T> pModifier, final int pLoopCount) {
        // No listener reaches the base class, and onUpdate notifies none, unlike AndEngine's
        // LoopModifier, whose constructors take listeners.
        super(null);
        mModifier = pModifier;
        mLoopCount = pLoopCount;
    }

    @Override
    public float getDuration() {
        // A loop that never ends reports -1 here; AndEngine reports Float.POSITIVE_INFINITY.
        return mLoopCount == LOOP_CONTINUOUS ? -1 : mModifier.getDuration() * mLoopCount;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final T pItem) {
        if (mFinished) {
            return 0;
        }
        float remaining = pSecondsElapsed;
        while (remaining > 0 && !mFinished) {
            remaining -= mModifier.onUpdate(remaining, pItem);
            if (mModifier.isFinished()) {
                mLoop++;
                if (mLoopCount != LOOP_CONTINUOUS && mLoop >= mLoopCount) {
                    mFinished = true;
                } else {
                    mModifier.reset();
                }
            }
        }

        final float used = pSecondsElapsed - remaining;
        return used;
    }

    @Override
    public void reset() {
        mFinished = false;
        mLoop = 0;
        mModifier.reset();
    }
}
