/*
 * Returns a finished effect animation to the EffectManager pool; start and frame events do
 * nothing.
 */
package com.zensarel.game.roa.enemy;

import com.zensarel.game.roa.pool.EffectManager;
import com.zensarel.game.roa.entity.AnimatedComposite;
import com.zensarel.game.roa.entity.AnimatedComposite.AnimationListener;

class ShotReleaseCallback implements AnimationListener {
	final Enemy enemy;

	ShotReleaseCallback(Enemy enemy) {
		this.enemy = enemy;
	}

	@Override
	public void onFrame(AnimatedComposite animated, int frameIndex) {
	}

	@Override
	public void onStart(AnimatedComposite animated) {

	}

	@Override
	public void onEnd(AnimatedComposite animated) {
		// The composite handed to onEnd is recycled, not the stored enemy, so the effect is freed
		// once its animation completes.
		EffectManager.getInstance().recycle(animated);
	}
}
