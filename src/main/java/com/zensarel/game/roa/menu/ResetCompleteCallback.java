/*
 * Completion callback handed to the revive scene by ResetGameListener: it sets the game-start
 * state, clears the GameScene's child scene, then registers a half-second delay before the result
 * state.
 */
package com.zensarel.game.roa.menu;

import org.andengine.entity.modifier.DelayModifier;

import com.zensarel.game.roa.entity.TimedScaleSprite;

class ResetCompleteCallback implements TimedScaleSprite.CompletionListener {

	final ResetGameListener resetListener;
	
	ResetCompleteCallback(ResetGameListener resetListener) {
		this.resetListener = resetListener;
	}

	@Override
	public void onComplete() {
		GameScene.state = GameScene.STATE_GAME_START;
		resetListener.menu.clearChildScene();
		resetListener.menu.registerEntityModifier(
				new DelayModifier(.5f, new ResetDelayListener(this)));
	}
}
