/*
 * Finishing listener for the one-second delay that FadeOutListener puts on the progress bar. When
 * the delay ends, it hides the bar and both bamboo sprites, reaching the ReviveScene through
 * owner.owner, the scene held by the FadeOutListener that created it.
 */
package com.zensarel.game.roa.revive;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class HideDelayListener implements IEntityModifier.IEntityModifierListener {
	final FadeOutListener owner;

	HideDelayListener(FadeOutListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
		this.hideViews(modifier, item);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
		this.onDelayStart(modifier, item);
	}

	public void onDelayStart(IModifier<IEntity> modifier, IEntity entity) {
	}

	public void hideViews(IModifier<IEntity> modifier, IEntity entity) {
		owner.owner.progressBar.setVisible(false);
		owner.owner.rightBamboo.setVisible(false);
		owner.owner.leftBamboo.setVisible(false);
	}
}
