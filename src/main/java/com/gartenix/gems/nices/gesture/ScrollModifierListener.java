/*
 * Modifier listener owned directly by a ScrollableScene: when the modifier it is attached to
 * finishes, it sets that scene's flingModifier to null so the scene no longer holds it, and its
 * start hook does nothing. It mirrors FlingModifierListener, which reaches the same field through
 * SceneGestureListener.
 */
package com.gartenix.gems.nices.gesture;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ScrollModifierListener implements IEntityModifier.IEntityModifierListener {

    final ScrollableScene owner;

    ScrollModifierListener(ScrollableScene scrollableScene) {
        owner = scrollableScene;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier,
                                  IEntity pItem) {
        onStart(pModifier, pItem);

    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier,
                                   IEntity pItem) {
        resetMove(pModifier, pItem);
    }

    public void onStart(IModifier<IEntity> pModifier, IEntity pItem) {

    }

    public void resetMove(IModifier<IEntity> pModifier, IEntity pItem) {
        owner.flingModifier = null;
    }

}
