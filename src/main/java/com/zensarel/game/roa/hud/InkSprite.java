/*
 * Ink backdrop for the skill countdown that carries the owner's skill icon and mask with it.
 * Visibility is copied to both; the icon takes the same alpha, and the mask takes 0.4 less,
 * floored at 0.
 */
package com.zensarel.game.roa.hud;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class InkSprite extends Sprite {
	final GameHud owner;

	InkSprite(GameHud gameHud, float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		owner = gameHud;
	}

	@Override
	public void setVisible(boolean pVisible) {
		owner.skillIcon.setVisible(pVisible);
		owner.skillMask.setVisible(pVisible);
		super.setVisible(pVisible);
	}

	@Override
	public void setAlpha(float pAlpha) {
		owner.skillIcon.setAlpha(pAlpha);
		// At alpha 1 the mask gets 0.6, and below 0.4 it is fully clear.
		float a = pAlpha - 0.4f;
		owner.skillMask.setAlpha(a > 0 ? a : 0);
		super.setAlpha(pAlpha);
	}
}
