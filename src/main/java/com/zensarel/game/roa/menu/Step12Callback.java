/*
 * Runs when the step-12 hint timer ends. It calls showStep(13), which is past the last step and
 * makes the tutorial inactive, then hides the hint.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.entity.TimedScaleSprite.CompletionListener;

class Step12Callback implements CompletionListener {

	final Step12Listener step12Listener;
	
	Step12Callback(Step12Listener step12Listener) {
		this.step12Listener = step12Listener;
	}
	
	@Override
	public void onComplete() {
		step12Listener.tutorial.showStep(13);
		step12Listener.tutorial.hintSprite.setVisible(false);
	}
}
