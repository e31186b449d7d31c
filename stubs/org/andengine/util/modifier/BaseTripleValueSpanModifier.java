// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.util.modifier;

import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves three values (A, B and C) from their "from" to their "to" together, shaped by one ease function. */
public abstract class BaseTripleValueSpanModifier<T> extends BaseDurationModifier<T> {
    protected final float mFromValueA;
    protected final float mToValueA;
    protected final float mFromValueB;
    protected final float mToValueB;
    protected final float mFromValueC;
    protected final float mToValueC;
    protected final IEaseFunction mEaseFunction;

    public BaseTripleValueSpanModifier(final float pDuration, final float pFromValueA, final float pToValueA,
            final float pFromValueB, final float pToValueB, final float pFromValueC, final float pToValueC,
            final IModifierListener<T> pModifierListener, final IEaseFunction pEaseFunction) {
        super(pDuration, pModifierListener);
        mFromValueA = pFromValueA;
        mToValueA = pToValueA;
        mFromValueB = pFromValueB;
        mToValueB = pToValueB;
        mFromValueC = pFromValueC;
        mToValueC = pToValueC;
        mEaseFunction = pEaseFunction;
    }

    /** Writes the three values to the item. */
    protected abstract void onSetValues(T pItem, float pValueA, float pValueB, float pValueC);

    @Override
    protected void onManagedInitialize(final T pItem) {
        // AndEngine uses a separate onSetInitialValues hook here, and its onSetValues also
        // receives the eased percentage.
        onSetValues(pItem, mFromValueA, mFromValueB, mFromValueC);
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed, final T pItem) {
        final float p = getPercentageDone(mEaseFunction);
        if (p == 1) {
            // The exact targets at the end; AndEngine computes this step from the eased percentage
            // too.
            onSetValues(pItem, mToValueA, mToValueB, mToValueC);
        } else {
            onSetValues(pItem, mFromValueA + (mToValueA - mFromValueA) * p, mFromValueB + (mToValueB - mFromValueB) * p,
                    mFromValueC + (mToValueC - mFromValueC) * p);
        }
    }
}
