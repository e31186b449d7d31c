/*
 * Handles the end of an item sprite's one-second fade-out. It hides the sprite, runs the optional
 * completion callback and checks the other item sprites of the owning ReviveScene. Once every item
 * sprite is hidden, it schedules the progress bar and both bamboo sprites to hide after a
 * one-second delay through HideDelayListener.
 */
package com.zensarel.game.roa.revive;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.zensarel.game.roa.entity.TimedScaleSprite;
import com.zensarel.game.roa.ads.CountButton;

class FadeOutListener implements IEntityModifier.IEntityModifierListener {
	final ReviveScene owner;

	private final CountButton reviveItem;
	private final TimedScaleSprite.CompletionListener completionListener;

	FadeOutListener(ReviveScene owner, CountButton reviveItem, TimedScaleSprite.CompletionListener completionListener) {
		super();
		this.owner = owner;
		this.reviveItem = reviveItem;
		this.completionListener = completionListener;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
		this.onFadeEnd(modifier, item);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
		this.onFadeStart(modifier, item);
	}

	public void onFadeStart(IModifier<IEntity> modifier, IEntity entity) {
	}

	/**
	 * The callback runs before the other sprites are checked, so it fires even while other items
	 * are still shown. The scan returns at the first visible sprite. Clearing the bar's modifiers
	 * drops the longer timed hide that refresh set, so only the one-second delay remains.
	 */
	public void onFadeEnd(IModifier<IEntity> modifier, IEntity entity) {
		this.reviveItem.setVisible(false);
		if(this.completionListener != null) {
			this.completionListener.onComplete();
		}

		int count = 0;

		while(count < this.owner.itemSprites.size) {
			if(this.owner.itemSprites.get(count).isVisible()) {
				return;
			}

			++count;
		}

		IEntity base = this.owner.progressBar;
		base.clearEntityModifiers();
		base.registerEntityModifier(new DelayModifier(1, new HideDelayListener(this)));
	}
}
