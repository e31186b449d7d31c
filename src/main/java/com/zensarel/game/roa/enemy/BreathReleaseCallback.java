/*
 * Listens to the effect that BreathCallback starts, and its only action is recycling that effect
 * back into the EffectManager pool when it ends.
 */
package com.zensarel.game.roa.enemy;

import com.zensarel.game.roa.pool.EffectManager;
import com.zensarel.game.roa.entity.AnimatedComposite;
import com.zensarel.game.roa.entity.AnimatedComposite.AnimationListener;

class BreathReleaseCallback implements AnimationListener {
	final BreathCallback callback;

	BreathReleaseCallback(BreathCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onStart(AnimatedComposite animated) {

	}

	@Override
	public void onFrame(AnimatedComposite animated, int frameIndex) {

	}

	@Override
	public void onEnd(AnimatedComposite animated) {
		// The finished composite handed in is what gets recycled, not anything held by the stored
		// callback.
		EffectManager.getInstance().recycle(animated);
	}
}
