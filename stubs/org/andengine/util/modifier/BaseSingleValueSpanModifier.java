// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.util.modifier;

import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves one value from "from" to "to" over the duration, shaped by an ease function. */
public abstract class BaseSingleValueSpanModifier<T> extends BaseDurationModifier<T> {
    protected final float mFromValue;
    protected final float mToValue;
    protected final IEaseFunction mEaseFunction;

    public BaseSingleValueSpanModifier(final float pDuration, final float pFromValue, final float pToValue,
            final IModifierListener<T> pModifierListener, final IEaseFunction pEaseFunction) {
        super(pDuration, pModifierListener);
        mFromValue = pFromValue;
        mToValue = pToValue;
        mEaseFunction = pEaseFunction;
    }

    /** Writes the value to the item. */
    protected abstract void onSetValue(T pItem, float pValue);

    @Override
    protected void onManagedInitialize(final T pItem) {
        // AndEngine uses a separate onSetInitialValue hook here, and its onSetValue also receives
        // the eased percentage; here one hook serves both.
        onSetValue(pItem, mFromValue);
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed, final T pItem) {
        final float p = getPercentageDone(mEaseFunction);
        onSetValue(pItem, p == 1 ? mToValue : mFromValue + (mToValue - mFromValue) * p);
    }
}
