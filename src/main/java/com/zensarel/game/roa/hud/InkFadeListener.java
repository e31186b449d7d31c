/*
 * Hides the owning GameHud's ink sprite when the fade it listens to ends. Nothing happens when the
 * fade starts.
 */
package com.zensarel.game.roa.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class InkFadeListener implements IEntityModifier.IEntityModifierListener {
	/**
	 * Read only when the fade finishes, so the hud's inkSprite must exist by then.
	 */
	final GameHud owner;

	InkFadeListener(GameHud gameHud) {
		owner = gameHud;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// This also hides the skill icon and mask through InkSprite.setVisible.
		owner.inkSprite.setVisible(false);
	}
}
