/*
 * An animation listener whose only work is in onEnd, where resetToRun puts the hero back into the
 * run.
 */
package com.zensarel.game.roa.enemy;

import com.zensarel.game.roa.entity.AnimatedComposite;
import com.zensarel.game.roa.entity.AnimatedComposite.AnimationListener;

/**
 * Respawns the hero when the attached animation ends.
 */
class LandingEndCallback implements AnimationListener {
	/**
	 * The hero to return to running, fixed at construction.
	 */
	final HeroCharacter hero;
	
	LandingEndCallback(HeroCharacter hero) {
		this.hero = hero;
	}
	
	@Override
	public void onStart(AnimatedComposite animated) {
		
	}
	
	@Override
	public void onEnd(AnimatedComposite animated) {
		hero.resetToRun();
	}
	
	@Override
	public void onFrame(AnimatedComposite animated, int frameIndex) {
		
	}
}
