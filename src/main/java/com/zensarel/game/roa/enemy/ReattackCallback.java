/*
 * Runs the first stage of a two-part attack. During it, types 4 and 2 fire one projectile after
 * frame 4. When it ends, the attack animation replays under FollowUpCallback, which receives the
 * saved previous state.
 */
package com.zensarel.game.roa.enemy;

import com.zensarel.game.roa.entity.AnimatedComposite;
import com.zensarel.game.roa.entity.AnimatedComposite.AnimationListener;

class ReattackCallback implements AnimationListener {
	final Enemy enemy;
	private final int previousState;
	
	ReattackCallback(Enemy enemy, int previousState) {
		this.enemy = enemy;
		this.previousState = previousState;
	}

	@Override
	public void onStart(AnimatedComposite animated) {
		
	}

	@Override
	public void onEnd(AnimatedComposite animated) {
		// Clearing hasShot here lets the follow-up animation fire a projectile again.
		enemy.hasShot = false;
		enemy.playAnimation("attack", 0,
				new FollowUpCallback(this, previousState));
	}

	@Override
	public void onFrame(AnimatedComposite animated, int frameIndex) {
		if ((enemy.type == 4 || enemy.type == 2)
				&& !enemy.hasShot && frameIndex > 4) {
			enemy.hasShot = true;
			if (enemy.type == 4) {
				enemy.shootArrow();
			} else {
				enemy.throwKunai();
			}
		}
	}
}
