/*
 * Full-screen menu background sprite that turns on GL dithering before each draw, which softens
 * colour banding in smooth gradients.
 */
package com.zensarel.game.roa.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class MenuBackgroundSprite extends Sprite {

	final MainMenuScene menuScene;
	
	MenuBackgroundSprite(MainMenuScene menuScene, final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pVertexBufferObjectManager);
		this.menuScene = menuScene;
	}

	@Override
	protected void preDraw(GLState pGLState, Camera pCamera) {
		// Enabled before super.preDraw so the state is already set when this sprite's own draw
		// setup and vertices run.
		pGLState.enableDither();
		super.preDraw(pGLState, pCamera);
	}
}
