/*
 * Listener for the half-second DelayModifier that ResetCompleteCallback registers on the
 * GameScene; when the delay ends it reaches the GameScene through the callback and its
 * ResetGameListener and switches to the result state.
 */
package com.zensarel.game.roa.menu;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ResetDelayListener implements IEntityModifier.IEntityModifierListener {

	final ResetCompleteCallback resetCallback;
	
	ResetDelayListener(ResetCompleteCallback resetCallback) {
		this.resetCallback = resetCallback;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		onStart(pModifier, pItem);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		onDelayFinished(pModifier, pItem);
	}

	/**
	 * No work at start; only the end of the delay matters.
	 */
	public void onStart(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	public void onDelayFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		resetCallback.resetListener.menu.switchState(GameScene.STATE_RESULT);
	}
}
