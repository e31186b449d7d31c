/*
 * Listens to the move modifier started by a fling and, when it finishes, clears the scene's
 * flingModifier reference through SceneGestureListener.host, so the scene no longer holds a
 * finished fling; the start hook does nothing.
 */
package com.gartenix.gems.nices.gesture;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class FlingModifierListener implements IEntityModifier.IEntityModifierListener {

    final SceneGestureListener owner;

    FlingModifierListener(SceneGestureListener listener) {
        owner = listener;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier,
                                  IEntity pItem) {
        onStart(pModifier, pItem);

    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier,
                                   IEntity pItem) {
        clearModifier(pModifier, pItem);
    }

    public void onStart(IModifier<IEntity> pModifier, IEntity pItem) {

    }

    public void clearModifier(IModifier<IEntity> pModifier, IEntity pItem) {
        owner.host.scene.flingModifier = null;
    }

}
