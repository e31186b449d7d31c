/*
 * Animation listener that acts only at the end of the animation, sending the animation it is
 * handed back to EffectManager. It recycles the animation passed in, not a stored one, so one
 * instance can serve several effects.
 */
package com.zensarel.game.roa.enemy;

import com.zensarel.game.roa.pool.EffectManager;
import com.zensarel.game.roa.entity.AnimatedComposite;
import com.zensarel.game.roa.entity.AnimatedComposite.AnimationListener;

/**
 * Recycles the effect into EffectManager when its animation ends.
 */
class BridgeSmokeReleaseCallback implements AnimationListener {
	final HeroCharacter hero;
	
	BridgeSmokeReleaseCallback(HeroCharacter hero) {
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
		// Recycles the animation passed in, so this listener belongs only on effects that came
		// from EffectManager.
		EffectManager.getInstance().recycle(animated);
	}
}
