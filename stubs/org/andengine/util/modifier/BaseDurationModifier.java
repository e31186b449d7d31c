// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.util.modifier;

import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * A modifier that runs for a fixed number of seconds. The first update initializes it and fires
 * "started"; the update that reaches the duration clamps the elapsed time and fires "finished".
 */
public abstract class BaseDurationModifier<T> extends BaseModifier<T> {
    protected final float mDuration;
    private float mSecondsElapsed;
    private boolean mStarted;

    public BaseDurationModifier(final float pDuration) {
        this(pDuration, null);
    }

    public BaseDurationModifier(final float pDuration, final IModifierListener<T> pModifierListener) {
        super(pModifierListener);
        mDuration = pDuration;
    }

    public float getSecondsElapsed() {
        return mSecondsElapsed;
    }

    @Override
    public float getDuration() {
        return mDuration;
    }

    /** The eased share of the duration done so far; exactly 1 once the duration is reached. */
    protected float getPercentageDone(final IEaseFunction pEaseFunction) {
        return mSecondsElapsed >= mDuration ? 1 : pEaseFunction.getPercentage(mSecondsElapsed, mDuration);
    }

    /** Sets the item to the modifier's starting state (runs on the first update). */
    protected abstract void onManagedInitialize(T pItem);

    /** Applies the state at getSecondsElapsed(); pSecondsElapsed is the time used by this step. */
    protected abstract void onManagedUpdate(float pSecondsElapsed, T pItem);

    @Override
    public float onUpdate(final float pSecondsElapsed, final T pItem) {
        if (mFinished) {
            return 0;
        }
        // A flag marks the start, so a first update of zero seconds initializes only once;
        // AndEngine tests for zero elapsed time and so initializes again on the next update.
        if (!mStarted) {
            mStarted = true;
            onManagedInitialize(pItem);
            onModifierStarted(pItem);
        }

        final float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
        mSecondsElapsed += used;
        onManagedUpdate(used, pItem);

        if (mSecondsElapsed >= mDuration) {
            mSecondsElapsed = mDuration;
            mFinished = true;
            onModifierFinished(pItem);
        }
        return used;
    }

    @Override
    public void reset() {
        mFinished = false;
        mStarted = false;
        mSecondsElapsed = 0;
    }
}
