/*
 * Handles the second animation of a chained attack. Types 4 and 2 fire once after frame 4. When it
 * ends, the enemy's frame rate is reset and its RETURN or IDLE state is restored.
 */
package com.zensarel.game.roa.enemy;

import com.zensarel.game.roa.entity.AnimatedComposite;
import com.zensarel.game.roa.entity.AnimatedComposite.AnimationListener;

class FollowUpCallback implements AnimationListener {
	final ReattackCallback reattack;
	private final int previousState;

	FollowUpCallback(ReattackCallback reattack, int previousState) {
		this.reattack = reattack;
		this.previousState = previousState;
	}
	@Override
	public void onFrame(AnimatedComposite animated, int frameIndex) {
		// ReattackCallback clears hasShot before starting this animation, so a second projectile
		// can fire here; other types do nothing on frames.
		if ((reattack.enemy.type == 4 || reattack.enemy.type == 2)
				&& !reattack.enemy.hasShot
				&& frameIndex > 4) {
			reattack.enemy.hasShot = true;
			if (reattack.enemy.type == 4) {
				reattack.enemy.shootArrow();
			} else {
				reattack.enemy.throwKunai();
			}
		}
	}
	
	@Override
	public void onStart(AnimatedComposite animated) {
		
	}
	
	@Override
	public void onEnd(AnimatedComposite animated) {
		reattack.enemy.resetFrameRate();
		if (previousState == Enemy.STATE_RETURN) {
			reattack.enemy.setState(Enemy.STATE_RETURN);
		} else if (previousState == Enemy.STATE_IDLE) {
			reattack.enemy.setState(Enemy.STATE_IDLE);
		}
	}
}
