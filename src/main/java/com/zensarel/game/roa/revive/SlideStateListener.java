/*
 * Listener on the right bamboo's slide in ReviveScene.refresh. It raises the scene's animating
 * flag when the slide starts and lowers it when the slide ends, so ReviveProgressBar updates its
 * clip from the bamboo positions only during the slide.
 */
package com.zensarel.game.roa.revive;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class SlideStateListener implements IEntityModifier.IEntityModifierListener {
	final ReviveScene owner;

	SlideStateListener(ReviveScene owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
		onSlideEnd(modifier, item);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
		onSlideStart(modifier, item);
	}

	public void onSlideStart(IModifier<IEntity> modifier, IEntity entity) {
		owner.animating = true;
	}

	public void onSlideEnd(IModifier<IEntity> modifier, IEntity entity) {
		owner.animating = false;
	}
}
