// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.util.modifier;

/** A change applied to an item over time. */
public interface IModifier<T> {
    void reset();

    boolean isFinished();

    boolean isAutoUnregisterWhenFinished();

    IModifier<T> deepCopy();

    float getDuration();

    /** Advances by up to pSecondsElapsed; returns the seconds actually used. */
    float onUpdate(float pSecondsElapsed, T pItem);

    interface IModifierListener<T> {
        void onModifierStarted(IModifier<T> pModifier, T pItem);

        void onModifierFinished(IModifier<T> pModifier, T pItem);
    }
}
