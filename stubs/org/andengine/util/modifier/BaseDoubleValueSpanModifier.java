// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.util.modifier;

import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves two values (A and B) from their "from" to their "to" together, shaped by one ease function. */
public abstract class BaseDoubleValueSpanModifier<T> extends BaseDurationModifier<T> {
    protected final float mFromValueA;
    protected final float mToValueA;
    protected final float mFromValueB;
    protected final float mToValueB;
    protected final IEaseFunction mEaseFunction;

    public BaseDoubleValueSpanModifier(final float pDuration, final float pFromValueA, final float pToValueA,
            final float pFromValueB, final float pToValueB, final IModifierListener<T> pModifierListener,
            final IEaseFunction pEaseFunction) {
        super(pDuration, pModifierListener);
        mFromValueA = pFromValueA;
        mToValueA = pToValueA;
        mFromValueB = pFromValueB;
        mToValueB = pToValueB;
        mEaseFunction = pEaseFunction;
    }

    /** Writes both values to the item. */
    protected abstract void onSetValues(T pItem, float pValueA, float pValueB);

    @Override
    protected void onManagedInitialize(final T pItem) {
        // AndEngine sends the starting values through a separate onSetInitialValues hook, and its
        // onSetValues also receives the eased percentage; here one hook serves both.
        onSetValues(pItem, mFromValueA, mFromValueB);
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed, final T pItem) {
        final float p = getPercentageDone(mEaseFunction);
        if (p == 1) {
            onSetValues(pItem, mToValueA, mToValueB);
        } else {
            onSetValues(pItem, mFromValueA + (mToValueA - mFromValueA) * p, mFromValueB + (mToValueB - mFromValueB) * p);
        }
    }
}
