/*
 * Makes one given sprite visible when the watched modifier finishes; CutsceneScene attaches it to
 * the start delay of frames 0 to 4, so each appears as its fade-in begins.
 */
package com.zensarel.game.roa.menu;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

class SpriteShowListener implements IEntityModifier.IEntityModifierListener {
	final CutsceneScene owner;
	private final Sprite sprite;

	SpriteShowListener(CutsceneScene controller, Sprite frame) {
		owner = controller;
		sprite = frame;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		sprite.setVisible(true);
	}
}
