/*
 * Listens to a modifier and acts only when it finishes, playing sound 1 through SoundManager. It
 * changes nothing on the hero it stores.
 */
package com.zensarel.game.roa.enemy;

import com.zensarel.game.roa.util.SoundManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * One second into the two-second roll-in of bounceBack. The curve is eased in, so this is where
 * the hero starts to swoop in; the jump sound (1) plays.
 */
final class StepModifierListener implements IEntityModifier.IEntityModifierListener {

	/**
	 * Fixed at construction; the finish handler does not read it.
	 */
	final HeroCharacter hero;

	StepModifierListener(HeroCharacter hero) {
		this.hero = hero;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		SoundManager.play(1);
	}
}
