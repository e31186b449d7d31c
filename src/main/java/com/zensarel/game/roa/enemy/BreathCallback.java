package com.zensarel.game.roa.enemy;

import com.zensarel.game.roa.pool.EffectManager;
import com.zensarel.game.roa.util.SoundManager;
import com.zensarel.game.roa.entity.AnimatedComposite;
import com.zensarel.game.roa.entity.AnimatedComposite.AnimationListener;

/**
 * When the hero's animation ends, it switches to "breath" and plays sound 2. It also spawns effect
 * 1 offset by contactPadding from the hero.
 */
class BreathCallback implements AnimationListener {
	final HeroCharacter hero;

	BreathCallback(HeroCharacter hero) {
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
		hero.playAnimation("breath");
		AnimatedComposite breath = EffectManager
				.getInstance().spawn(EffectManager.TYPE_EFFECT2);
		breath.setPosition(
				hero.getPositionX() + hero.contactPadding,
				hero.getPositionY()); 
		SoundManager.playSound(2);
		// Zero velocity keeps this effect in place, unlike hit effects that drift at scroll speed.
		breath.setVelocityX(0);
		breath.playAnimation("active", 0, new BreathReleaseCallback(this));
	}
}
