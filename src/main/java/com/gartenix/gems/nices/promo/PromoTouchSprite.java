/*
 * Full-screen promo image that, on touch down, closes the ads scene and then opens the scene's
 * current link.
 */
package com.gartenix.gems.nices.promo;

import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.game.roa.entity.RegionSprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class PromoTouchSprite extends RegionSprite {

	final PromoteAdsScene scene;

	PromoTouchSprite(PromoteAdsScene scene, float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, ShaderProgram shaderProgram) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, shaderProgram);
		this.scene = scene;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// Closing first runs the scene's callback and clears its showing flag, then the link
		// opens.
		if (pSceneTouchEvent.isActionDown()) {
			scene.back();
			RGame.getGameContext().gotoLink(scene.link);
		}
		// Returns false, so the touch is not marked as handled.
		return false;
	}
}
