/*
 * Hides a FadingSprite once its fade modifier finishes. The start callback goes to an empty hook,
 * so only the finish has an effect. Because FadingSprite.setVisible also sets ignore-update, the
 * hidden sprite stops updating as well.
 */
package com.zensarel.game.roa.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class FadeListener implements IEntityModifier.IEntityModifierListener {
	final FadingSprite sprite;

	FadeListener(FadingSprite sprite) {
		this.sprite = sprite;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
		onFadeStarted(modifier, item);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
		onFadeFinished(modifier, item);
	}

	public void onFadeStarted(IModifier<IEntity> modifier, IEntity item) {

	}

	public void onFadeFinished(IModifier<IEntity> modifier, IEntity item) {
		this.sprite.setVisible(false);
	}

}
