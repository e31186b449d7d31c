package com.zensarel.game.roa.menu;

import org.andengine.entity.modifier.DelayModifier;

import com.zensarel.game.roa.entity.TimedScaleSprite;

class ResetCompleteCallback implements TimedScaleSprite.CompletionListener {

	final ResetGameListener resetScene;
	
	ResetCompleteCallback(ResetGameListener resetScene) {
		this.resetScene = resetScene;
	}

	@Override
	public void onComplete() {
		GameScene.state = GameScene.STATE_GAME_START;
		resetScene.menu.clearChildScene();
		resetScene.menu.registerEntityModifier(
				new DelayModifier(.5f, new ResetDelayListener(this)));
	}
}
