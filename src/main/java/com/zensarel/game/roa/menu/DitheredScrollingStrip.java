/*
 * Turns on GL dithering before each draw and then leaves the rest of the draw setup to the parent
 * strip. The scene passed in is kept in a field, and the id and texture region go unchanged to
 * ScrollingStrip.
 */
package com.zensarel.game.roa.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zensarel.game.roa.enemy.ScrollingStrip;

/**
 * A ScrollingStrip that enables dithering in the GL state before every draw, as
 * MenuBackgroundSprite does.
 */
class DitheredScrollingStrip extends ScrollingStrip {

	final GameScene menu;
	
	DitheredScrollingStrip(GameScene menu, int pId, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pId, pTextureRegion, pVertexBufferObjectManager);
		this.menu = menu;
	}

	@Override
	protected void preDraw(GLState pGLState, Camera pCamera) {
		// Dithering is turned on before super.preDraw runs, so it is already on while the parent
		// prepares the draw.
		pGLState.enableDither();
		super.preDraw(pGLState, pCamera);
	}
}
