/*
 * Listener for the glide that GestureListener.onFling starts; when the glide finishes it forgets
 * the panel's flingModifier.
 */
package com.zensarel.game.roa.scroll;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class FlingEndListener implements IEntityModifier.IEntityModifierListener {

	final GestureListener listener;
	
	FlingEndListener(GestureListener listener) {
		this.listener = listener;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// Once nulled, a later clearFlingModifier has nothing to unregister.
		listener.setup.panel.flingModifier = null;
	}
	
}
