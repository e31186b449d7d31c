/*
 * Holds the enemy it was made for, so each dying enemy needs its own instance. onEnd acts on that
 * stored enemy, not on the animation passed in, and does nothing else.
 */
package com.zensarel.game.roa.enemy;

import com.zensarel.game.roa.entity.AnimatedComposite;
import com.zensarel.game.roa.entity.AnimatedComposite.AnimationListener;

/**
 * Listener for the death animation. When it ends it only resets frame timing and does not recycle
 * the enemy.
 */
class DeathCallback implements AnimationListener {
	final Enemy enemy;
	
	DeathCallback(Enemy enemy) {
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
		enemy.resetFrameRate();
	}
}
