/*
 * Plays sound 13 up to three times over one animation: once at its start and again at frames 3 and
 * 8.
 */
package com.zensarel.game.roa.enemy;

import com.zensarel.game.roa.util.SoundManager;
import com.zensarel.game.roa.entity.AnimatedComposite;
import com.zensarel.game.roa.entity.AnimatedComposite.AnimationListener;

class HitSoundCallback implements AnimationListener {
	final HeroCharacter hero;
	
	HitSoundCallback(HeroCharacter hero) {
		this.hero = hero;
	}
	
	@Override
	public void onStart(AnimatedComposite animated) {
		SoundManager.playSound(13);
	}
	
	@Override
	public void onFrame(AnimatedComposite animated, int frameIndex) {
		// Exact equality means a skipped frame 3 or 8 drops that sound, and an animation shorter
		// than nine frames plays it fewer times.
		if (frameIndex == 3) {
			SoundManager.playSound(13);
		} else if (frameIndex == 8) {
			SoundManager.playSound(13);
		}
	}
	
	@Override
	public void onEnd(AnimatedComposite animated) {
		
	}
}
