/*
 * Moves the game into the start state once the modifier it listens to finishes, by asking the
 * owning scene's controller to switch. Start notifications are ignored.
 */
package com.zensarel.game.roa.menu;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Used for the last frame's whole sequence; once all its steps finish, it switches the GameScene
 * to state 0.
 */
class CutsceneEndListener implements IEntityModifier.IEntityModifierListener {
	final CutsceneScene owner;

	CutsceneEndListener(CutsceneScene controller) {
		owner = controller;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// owner.controller must be non-null by the time the sequence ends, or this call throws.
		owner.controller.switchState(GameScene.STATE_GAME_START);
	}
}
