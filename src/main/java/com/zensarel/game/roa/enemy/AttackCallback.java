/*
 * Drives one enemy attack animation. At frame 4 it plays a sound. Types 4 and 2 fire a projectile
 * once after frame 4, and types 0, 1, 3 and 5 try melee damage on the owner hero once after frame
 * 6. When the animation ends, the enemy's earlier state is restored. The enemy's hasShot flag
 * limits each attack to one shot or hit, so it must be false when the animation starts.
 */
package com.zensarel.game.roa.enemy;

import com.zensarel.game.roa.pool.EnemyManager;
import com.zensarel.game.roa.session.GameSession;
import com.zensarel.game.roa.util.SoundManager;
import com.zensarel.game.roa.entity.AnimatedComposite;
import com.zensarel.game.roa.entity.AnimatedComposite.AnimationListener;

class AttackCallback implements AnimationListener {
	final Enemy enemy;
	private final int previousState;
	
	AttackCallback(Enemy enemy, int previousState) {
		this.enemy = enemy;
		this.previousState = previousState;
	}

	@Override
	public void onStart(AnimatedComposite animated) {

	}

	@Override
	public void onEnd(AnimatedComposite animated) {
		// Only RETURN and IDLE are restored; any other previous state leaves the enemy's current
		// state as it is.
		if (previousState == Enemy.STATE_RETURN) {
			enemy.setState(Enemy.STATE_RETURN);
		} else if (previousState == Enemy.STATE_IDLE) {
			enemy.setState(Enemy.STATE_IDLE);
		}
	}

	@Override
	public void onFrame(AnimatedComposite animated, int frameIndex) {
		// The sound plays only when the hero is not shielded; types 2 and 4 share sound 10.
		if (frameIndex == 4) {
			if (!EnemyManager.getInstance().getOwner().isShielded()) {
				if (enemy.type == 2 || enemy.type == 4) {
					SoundManager.playSound(10);
				} else if (enemy.type == 5) {
					SoundManager.playSound(5);
				} else {
					SoundManager.playSound(4);
				}
			}
		}
		// Using frameIndex > 4 together with hasShot fires once on the first frame past 4, such as
		// frame 5, even if frames are skipped.
		if (enemy.type == 4 && !enemy.hasShot && frameIndex > 4) {
			enemy.hasShot = true;
			enemy.shootArrow();
		}
		if (enemy.type == 2 && !enemy.hasShot && frameIndex > 4) {
			enemy.hasShot = true;
			enemy.throwKunai();
		}
		// hasShot is set before the range check, so a miss also resolves only once per attack.
		if ((enemy.type == 0 || enemy.type == 1 || enemy.type == 3 || enemy.type == 5)
				&& !enemy.hasShot && frameIndex > 6) {
			enemy.hasShot = true;
			HeroCharacter hero = EnemyManager.getInstance().getOwner();
			if (enemy.state != Enemy.STATE_DIE && hero.isAlive()) {
				float distanceX = enemy.getPositionX()
						- EnemyManager.getInstance().getOwner()
								.getPositionX();
				// A hit needs a vertical gap under attackRange and the enemy to the right of the
				// hero within detectRange. For example, enemy x 300 and hero x 250 give distanceX
				// 50, a hit if detectRange exceeds 50. An enemy level with or left of the hero
				// always misses.
				if (Math.abs(
						enemy.getPositionY()
								- EnemyManager.getInstance().getOwner()
										.getPositionY()) < enemy.attackRange
						&& distanceX < enemy.detectRange && distanceX > 0) {
					int damageToHero = enemy.damage;
					if (enemy.boosted) {
						// A boosted enemy deals five times its base damage, so a damage of 4
						// becomes 20.
						damageToHero = enemy.damage * 5;
					}
					if (enemy.type == 5) {
						hero.takeDamage(damageToHero, 2);
					} else {
						hero.takeDamage(damageToHero, 1);
					}
				} else {
					GameSession.getInstance().onMissedShot();
				}
			}
		}
	}
}
