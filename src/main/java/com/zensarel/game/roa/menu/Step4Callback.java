/*
 * Ends the red step-4 hint. It only sets the step to 5, without calling showStep, and hides the
 * hint, which also clears its modifiers.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.entity.TimedScaleSprite.CompletionListener;

class Step4Callback implements CompletionListener {

	final Step4Listener step4Listener;
	
	Step4Callback(Step4Listener step4Listener) {
		this.step4Listener = step4Listener;
	}
	
	@Override
	public void onComplete() {
		step4Listener.tutorial.setStep(5);
		step4Listener.tutorial.hintSprite.setVisible(false);
	}
}
