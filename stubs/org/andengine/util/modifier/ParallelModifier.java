// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.util.modifier;

/**
 * Runs all its modifiers in every update; it lasts as long as the longest and finishes (firing its
 * listeners) when all of them have finished.
 */
public abstract class ParallelModifier<T> extends BaseModifier<T> {
    protected final IModifier<T>[] mModifiers;
    private final float mDuration;
    private boolean mStarted;

    @SafeVarargs
    public ParallelModifier(final IModifier<T>... pModifiers) {
        this(null, pModifiers);
    }

    @SafeVarargs
    public ParallelModifier(final IModifierListener<T> pModifierListener, final IModifier<T>... pModifiers) {
        // An empty modifier list is accepted here and finishes on its first update; AndEngine's
        // constructor throws IllegalArgumentException for it.
        super(pModifierListener);
        mModifiers = pModifiers;
        float duration = 0;
        for (final IModifier<T> modifier : pModifiers) {
            duration = Math.max(duration, modifier.getDuration());
        }
        mDuration = duration;
    }

    @Override
    public float getDuration() {
        return mDuration;
    }

    @Override
    public float onUpdate(final float pSecondsElapsed, final T pItem) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            onModifierStarted(pItem);
        }

        float used = 0;
        boolean allFinished = true;
        for (final IModifier<T> modifier : mModifiers) {
            used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
            if (!modifier.isFinished()) {
                allFinished = false;
            }
        }

        if (allFinished) {
            mFinished = true;
            onModifierFinished(pItem);
        }
        return used;
    }

    @Override
    public void reset() {
        mFinished = false;
        mStarted = false;
        for (final IModifier<T> modifier : mModifiers) {
            modifier.reset();
        }
    }
}
