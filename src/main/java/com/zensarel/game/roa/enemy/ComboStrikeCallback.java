/*
 * Listener for one combo strike against a fixed enemy. onFrame chooses the strike sound on frame
 * 2. onEnd deals the damage and counts a hit before looking for the next target. Only when no
 * target is found does it leave a fading shadow and put the hero back into a plain run at the
 * start spot.
 */
package com.zensarel.game.roa.enemy;

import com.zensarel.game.roa.MainActivity;
import com.zensarel.game.roa.pool.EnemyManager;
import com.zensarel.game.roa.pool.ShadowManager;
import com.zensarel.game.roa.session.GameSession;
import com.zensarel.game.roa.util.SoundManager;
import com.zensarel.game.roa.skills.GameData;
import com.zensarel.game.roa.entity.AnimatedComposite;
import com.zensarel.game.roa.entity.AnimatedComposite.AnimationListener;
import com.zensarel.game.roa.entity.IndexedAnimatedComposite;

import org.andengine.entity.modifier.AlphaModifier;

/**
 * End of the hero's strike. It damages the enemy, then either retargets the next enemy on screen
 * or resets the hero to the start position.
 */
class ComboStrikeCallback implements AnimationListener {
	final HeroCharacter hero;
	private final Enemy enemy;
	private final int shotIndex;

	ComboStrikeCallback(HeroCharacter hero, Enemy enemy, int shotIndex) {
		this.hero = hero;
		this.enemy = enemy;
		this.shotIndex = shotIndex;
	}

	@Override
	public void onStart(AnimatedComposite animated) {

	}

	@Override
	public void onEnd(AnimatedComposite animated) {
		// Damage and the hit count come before the search, so an enemy killed here fails isAlive
		// below and is not chosen again.
		enemy.takeDamage(hero.damage, shotIndex);
		GameSession.getInstance().registerHit(2);
		// The first live enemy with x between 200 and camera width + 50 becomes the target, and
		// the reset below is skipped.
		for (int i = 0, size = EnemyManager.getInstance().getLiveEnemies().size; i < size; i++) {
			Enemy en = EnemyManager.getInstance().getLiveEnemies()
					.get(i);
			if (en.isAlive()) {
				float enX = en.getX();
				// Both bounds are exclusive, so an enemy at x 200 or at CAMERA_WIDTH + 50 is
				// skipped. This test uses getX, while AttackListener uses getPositionX.
				if (enX < MainActivity.CAMERA_WIDTH + 50 && enX > 200) {
					hero.target = en;
					// This return leaves every hero flag, including comboCount and attacking,
					// unchanged.
					return;
				}
			}
		}

		// No target remains: a shadow stays at the hero's old spot. It drifts with the scroll and
		// fades from 0.9 to 0 over 1 s.
		final IndexedAnimatedComposite shadowFade = ShadowManager
				.getInstance().obtainShadow(hero.frameIndex, hero.name,
						hero.maxHealth);
		// The shadow copies the hero's frame and is placed before the hero is moved back, so it
		// marks where the strike ended.
		shadowFade.setPosition(hero.getX(), hero.getY());
		shadowFade.setAlpha(0.9f);
		shadowFade.registerEntityModifier(new AlphaModifier(1.0f, 0.9f, 0f,
				new AlphaFadeListener(this, shadowFade)));

		shadowFade.setVelocityX(-GameData.getInstance()
				.getSpeed());
		hero.attacking = false;
		hero.running = true;
		hero.airborne = false;
		hero.comboCount = 0;

		// cancel other states
		hero.verticalVelocity = 0;
		// An active shadow clone keeps trailing on; otherwise trailing is turned off.
		if (!hero.shadowCloneActive) {
			hero.trailing = false;
		}
		hero.trailInterval = 0.125f;
		hero.stateListener.setSlowMotionFlag(false);
		// The hero is moved before resetToRun, so the run starts at START_X and GROUND_Y.
		hero.setPosition(HeroCharacter.START_X, HeroCharacter.GROUND_Y);
		hero.verticalVelocity = 0;
		hero.jumpState = -1;
		hero.target = null;
		hero.resetToRun();
	}

	@Override
	public void onFrame(AnimatedComposite animated, int frameIndex) {
		// Sound 3 plays up to a combo of 3, and sound 33 from 4 on. comboCount is zeroed only on
		// the reset path in onEnd.
		if (frameIndex == 2) {
			if (hero.comboCount < 3) {
				SoundManager.playSound(3);
			} else {
				if (hero.comboCount == 3) {
					SoundManager.playSound(3);
				} else {
					SoundManager.playSound(33);
				}
			}
		}
	}
}
