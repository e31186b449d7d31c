/*
 * Ends the red step-9 hint. It sets the step field to 10 without drawing anything and hides the
 * hint.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.entity.TimedScaleSprite.CompletionListener;

class Step9Callback implements CompletionListener {

	final Step9Listener step9Listener;
	
	Step9Callback(Step9Listener step9Listener) {
		this.step9Listener = step9Listener;
	}

	@Override
	public void onComplete() {
		step9Listener.tutorial.setStep(10);
		step9Listener.tutorial.hintSprite.setVisible(false);
	}
}
