/*
 * Side image of the promo list that acts as a second play button: releasing a touch on it fires
 * the play button's listener.
 */
package com.gartenix.gems.nices.promo;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class MopTouchSprite extends Sprite {
	final PromoListScene owner;

	MopTouchSprite(PromoListScene owner, float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
	}


	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// While the scene's controls are disabled, the touch is not consumed.
		if (!owner.enabled) {
			return false;
		}

		// Only the release fires the click, and only if a play listener has been set.
		if (pSceneTouchEvent.isActionUp() && owner.playButton.getListener() != null) {
			owner.playButton.getListener().onClick(owner.playButton);
		}

		return true;
	}
}
