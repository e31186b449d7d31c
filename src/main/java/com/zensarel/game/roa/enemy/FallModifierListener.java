/*
 * Acts only when its modifier finishes, writing HeroCharacter fields directly. surfaceY and
 * verticalVelocity are reset before resetToRun, so the run starts at ground level with no vertical
 * speed.
 */
package com.zensarel.game.roa.enemy;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * End of the roll-in of bounceBack: the hero lands on the ground and runs, and the scene starts
 * the run.
 */
final class FallModifierListener implements IEntityModifier.IEntityModifierListener {

	final HeroCharacter hero;

	FallModifierListener(HeroCharacter hero) {
		this.hero = hero;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	/**
	 * bounceBack left the hero in STATE_NONE, where physics, attacks and skills are skipped.
	 */
	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		hero.surfaceY = HeroCharacter.GROUND_Y;
		hero.verticalVelocity = 0;
		hero.resetToRun();

		// Called last, after the hero is already back in the run.
		hero.stateListener.onContinue();
	}
}
