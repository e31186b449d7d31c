// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.util.modifier;

import java.util.ArrayList;

/** Keeps the finished flag and the listeners of a modifier. */
public abstract class BaseModifier<T> implements IModifier<T> {
    protected boolean mFinished;
    private boolean mAutoUnregisterWhenFinished = true;
    private final ArrayList<IModifierListener<T>> mModifierListeners = new ArrayList<IModifierListener<T>>(2);

    public BaseModifier() {
        this(null);
    }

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
        return mAutoUnregisterWhenFinished;
    }

    @Override
    public void setAutoUnregisterWhenFinished(final boolean pAutoUnregisterWhenFinished) {
        mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
    }

    @Override
    public void addModifierListener(final IModifierListener<T> pModifierListener) {
        if (pModifierListener != null) {
            mModifierListeners.add(pModifierListener);
        }
    }

    @Override
    public boolean removeModifierListener(final IModifierListener<T> pModifierListener) {
        return mModifierListeners.remove(pModifierListener);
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
