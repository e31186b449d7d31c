/*
 * Ends the red step-6 hint. It only sets the step field to 7 and hides the hint; nothing for step
 * 7 is drawn here.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.entity.TimedScaleSprite.CompletionListener;

class Step6Callback implements CompletionListener {

	final Step6Listener step6Listener;
	
	Step6Callback(Step6Listener step6Listener) {
		this.step6Listener = step6Listener;
	}
	
	@Override
	public void onComplete() {
		step6Listener.tutorial.setStep(7);
		step6Listener.tutorial.hintSprite.setVisible(false);
	}
}
