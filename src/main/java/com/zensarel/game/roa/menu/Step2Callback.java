/*
 * Runs when the two-second red step-2 hint ends and moves the tutorial on by calling showStep(3).
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.entity.TimedScaleSprite.CompletionListener;

class Step2Callback implements CompletionListener {

	final Step2Listener step2Listener;
	
	Step2Callback(Step2Listener step2Listener) {
		this.step2Listener = step2Listener;
	}
	
	@Override
	public void onComplete() {
		step2Listener.tutorial.showStep(3);
	}
}
