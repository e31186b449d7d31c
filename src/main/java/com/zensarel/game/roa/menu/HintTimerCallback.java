/*
 * Forwards the end of a hint timer to a completion listener. TutorialScene.showHint creates one
 * only when the delay is above zero.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.entity.TimedScaleSprite.CompletionListener;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class HintTimerCallback implements ITimerCallback {

	final TutorialScene tutorial;
	private final CompletionListener callback;
	
	HintTimerCallback(TutorialScene tutorial, CompletionListener callback) {
		this.tutorial = tutorial;
		this.callback = callback;
	}

	@Override
	public void onTimePassed(TimerHandler pTimerHandler) {
		callback.onComplete();
	}
}
