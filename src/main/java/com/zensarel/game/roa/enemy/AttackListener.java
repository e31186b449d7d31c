/*
 * Listener for a single knife swing, created for each attack along with its index. The struck flag
 * limits the hit to one frame, even when several frames pass STRIKE_FRAME. onEnd consumes the
 * hero's queued animation fields and clears them, so a later attack does not replay the same
 * animation.
 */
package com.zensarel.game.roa.enemy;

import com.zensarel.game.roa.entity.AnimatedComposite;
import com.zensarel.game.roa.pool.EnemyManager;
import com.zensarel.game.roa.util.SoundManager;

/**
 * The hero's knife attack. On the strike frame the slash sound plays and every live enemy ahead
 * of the hero within HIT_RANGE_X and HIT_RANGE_Y takes the hero's damage. At the end the animation
 * that the attack interrupted (queued by startAttack, playJump or playFall) resumes, or the hero
 * runs again.
 */
class AttackListener implements AnimatedComposite.AnimationListener {

	/**
	 * The first frame past this one strikes.
	 */
	private static final int STRIKE_FRAME = 2;

	final HeroCharacter hero;
	/**
	 * 1 and 2 are the standing attacks, 3 the attack out of a roll; the enemy picks its hit
	 * effect by it.
	 */
	private final int attackIndex;
	/**
	 * Set on the strike, so later frames of the same animation deal no more damage; every attack
	 * needs a new listener.
	 */
	private boolean struck;

	AttackListener(HeroCharacter hero, int attackIndex) {
		this.hero = hero;
		this.attackIndex = attackIndex;
	}

	@Override
	public void onStart(AnimatedComposite animated) {

	}

	@Override
	public void onFrame(AnimatedComposite animated, int frameIndex) {
		// Frames 0 to 2 do nothing and frame 3 strikes. If frame 3 is skipped, frame 4 strikes
		// instead.
		if (struck || frameIndex <= STRIKE_FRAME) {
			return;
		}
		struck = true;
		// The slash sound of the hero's other strikes.
		SoundManager.play(3);

		// Walking from the end keeps the loop valid if takeDamage removes the current enemy from
		// the live list.
		for (int i = EnemyManager.getInstance().getLiveEnemies().size - 1; i >= 0; i--) {
			Enemy enemy = EnemyManager.getInstance().getLiveEnemies().get(i);
			if (!enemy.isAlive()) {
				continue;
			}
			float dx = enemy.getPositionX() - hero.getPositionX();
			float dy = Math.abs(enemy.getPositionY() - hero.getPositionY());
			// Only enemies strictly in front count, so dx 0 or an enemy behind the hero is missed.
			// The vertical test uses distance in either direction.
			if (dx > 0 && dx < HeroCharacter.HIT_RANGE_X && dy < HeroCharacter.HIT_RANGE_Y) {
				enemy.takeDamage(hero.damage, attackIndex);
			}
		}
	}

	@Override
	public void onEnd(AnimatedComposite animated) {
		hero.inCombo = false;

		if (hero.queuedAnim != null) {
			// A finished animation (-2 repeats) is played once more instead of being dropped.
			hero.playAnimation(hero.queuedAnim, hero.queuedLoop < -1 ? 0 : hero.queuedLoop, hero.queuedListener);
			// Set after playAnimation, so the queued rate wins over whatever rate that call
			// applies.
			hero.setFrameRate(hero.queuedFrameRate);
			// Only the animation and its listener are cleared; queuedLoop and queuedFrameRate keep
			// their values. A null queuedAnim is what this method tests on the next attack.
			hero.queuedAnim = null;
			hero.queuedListener = null;
		} else {
			hero.resetToRun();
		}
	}
}
