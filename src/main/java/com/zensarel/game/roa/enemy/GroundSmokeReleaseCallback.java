/*
 * An animation listener that works only when an effect's animation ends. It holds the hero given
 * at construction, and onStart and onFrame do nothing.
 */
package com.zensarel.game.roa.enemy;

import com.zensarel.game.roa.pool.EffectManager;
import com.zensarel.game.roa.entity.AnimatedComposite;
import com.zensarel.game.roa.entity.AnimatedComposite.AnimationListener;

/**
 * Returns the finished effect to the EffectManager pool when its animation ends.
 */
class GroundSmokeReleaseCallback implements AnimationListener {
	final HeroCharacter hero;
	
	GroundSmokeReleaseCallback(HeroCharacter hero) {
		this.hero = hero;
	}
	
	@Override
	public void onStart(AnimatedComposite animated) {
		
	}
	
	@Override
	public void onFrame(AnimatedComposite animated, int frameIndex) {
		
	}
	
	@Override
	public void onEnd(AnimatedComposite animated) {
		// The pool takes back the composite the animation reports, not the hero.
		EffectManager.getInstance().recycle(animated);
	}
}
