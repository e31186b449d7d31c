// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.util.modifier;

import java.util.ArrayList;

/** Keeps the finished flag and the listeners of a modifier. */
public abstract class BaseModifier<T> implements IModifier<T> {
    protected boolean mFinished;
    private final ArrayList<IModifierListener<T>> mModifierListeners = new ArrayList<IModifierListener<T>>(2);

    public BaseModifier(final IModifierListener<T> pModifierListener) {
        if (pModifierListener != null) {
            mModifierListeners.add(pModifierListener);
        }
    }

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    @Override
    public boolean isAutoUnregisterWhenFinished() {
        // Always true here; AndEngine's BaseModifier keeps a settable flag that starts as true.
        return true;
    }

    /** Tells every listener that this modifier started on pItem. */
    protected void onModifierStarted(final T pItem) {
        for (int i = 0; i < mModifierListeners.size(); i++) {
            mModifierListeners.get(i).onModifierStarted(this, pItem);
        }
    }

    /** Tells every listener that this modifier finished on pItem. */
    protected void onModifierFinished(final T pItem) {
        for (int i = 0; i < mModifierListeners.size(); i++) {
            mModifierListeners.get(i).onModifierFinished(this, pItem);
        }
    }
}
