/*
 * Makes one given sprite visible when the watched modifier finishes; CutsceneScene attaches it to
 * the start delay of the last frame, so that frame appears as its fade-in begins.
 */
package com.zensarel.game.roa.menu;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

class SpriteRevealListener implements IEntityModifier.IEntityModifierListener {
	final CutsceneScene owner;
	private final Sprite sprite;

	SpriteRevealListener(CutsceneScene controller, Sprite frame) {
		owner = controller;
		sprite = frame;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// Shows the stored sprite rather than pItem; in the cutscene both are the same frame.
		sprite.setVisible(true);
	}
}
