// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.util.modifier;

/**
 * Runs its modifiers one after another; time left over when one finishes goes to the next in the same
 * update. Fires "started" on its first update and "finished" after the last modifier finishes.
 */
public abstract class SequenceModifier<T> extends BaseModifier<T> {
    protected final IModifier<T>[] mSubSequenceModifiers;
    private final float mDuration;
    private int mCurrentSubSequenceModifierIndex;
    private boolean mStarted;

    @SafeVarargs
    public SequenceModifier(final IModifier<T>... pModifiers) {
        this(null, pModifiers);
    }

    @SafeVarargs
    public SequenceModifier(final IModifierListener<T> pModifierListener, final IModifier<T>... pModifiers) {
        // An empty list is accepted here, and the first update then fails when it indexes into it;
        // AndEngine's constructor throws IllegalArgumentException instead.
        super(pModifierListener);
        mSubSequenceModifiers = pModifiers;
        float duration = 0;
        for (final IModifier<T> modifier : pModifiers) {
            duration += modifier.getDuration();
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

        float remaining = pSecondsElapsed;
        while (true) {
            final IModifier<T> current = mSubSequenceModifiers[mCurrentSubSequenceModifierIndex];
            remaining -= current.onUpdate(remaining, pItem);
            if (!current.isFinished()) {
                break;
            }
            mCurrentSubSequenceModifierIndex++;
            if (mCurrentSubSequenceModifierIndex == mSubSequenceModifiers.length) {
                mFinished = true;
                onModifierFinished(pItem);
                break;
            }
            // With no time left, only a modifier that takes no time still runs in this update.
            if (remaining <= 0 && mSubSequenceModifiers[mCurrentSubSequenceModifierIndex].getDuration() != 0) {
                break;
            }
        }

        final float used = pSecondsElapsed - remaining;
        return used;
    }

    @Override
    public void reset() {
        mFinished = false;
        mStarted = false;
        mCurrentSubSequenceModifierIndex = 0;
        for (final IModifier<T> modifier : mSubSequenceModifiers) {
            modifier.reset();
        }
    }
}
