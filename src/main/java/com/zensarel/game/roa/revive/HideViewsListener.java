/*
 * Finishing listener for the timed delay that ReviveScene.refresh registers on the progress bar,
 * whose length grows with the item count. When the delay ends, it hides the bar and both bamboo
 * sprites. FadeOutListener clears that modifier once every item has faded, and then this listener
 * is not called.
 */
package com.zensarel.game.roa.revive;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class HideViewsListener implements IEntityModifier.IEntityModifierListener {
	final ReviveScene owner;

	HideViewsListener(ReviveScene owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
		this.hideViews(modifier, item);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
		this.onHideStart(modifier, item);
	}

	public void onHideStart(IModifier<IEntity> modifier, IEntity entity) {
	}

	public void hideViews(IModifier<IEntity> modifier, IEntity entity) {
		this.owner.progressBar.setVisible(false);
		this.owner.rightBamboo.setVisible(false);
		this.owner.leftBamboo.setVisible(false);
	}
}
