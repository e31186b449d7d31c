/*
 * Keeps the countdown scene's countdownLabel in step with this sprite. Hiding, showing or fading
 * the sprite does the same to the label, so one modifier on the sprite drives both.
 */
package com.zensarel.game.roa.menu;

import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Keeps holder's countdownLabel in step with this sprite: visibility and alpha are copied to the
 * label first.
 */
class StartingInSprite extends UncoloredSprite {
	
	final CountdownScene holder;
	
	StartingInSprite(CountdownScene holder, final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.holder = holder;
	}

	@Override
	public void setVisible(boolean pVisible) {
		// countdownLabel must already exist in holder when the sprite is first shown or hidden.
		holder.countdownLabel.setVisible(pVisible);
		super.setVisible(pVisible);
	}

	@Override
	public void setAlpha(float pAlpha) {
		// The label takes the same alpha, e.g. a fade to 0.5 leaves both at 0.5.
		holder.countdownLabel.setAlpha(pAlpha);
		super.setAlpha(pAlpha);
	}

}
