/*
 * Builds the tutorial hint sprite. Whenever it is hidden, it clears every modifier on the
 * tutorial's hint sprite and resets the scale to 0.9.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.entity.RegionSprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class HintSprite extends RegionSprite {
	
	final TutorialScene tutorial;
	
	HintSprite(TutorialScene tutorial, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pTextureRegion, pVertexBufferObjectManager);
		this.tutorial = tutorial;
	}

	@Override
	public void setVisible(boolean pVisible) {
		super.setVisible(pVisible);
		if (!pVisible) {
			// Timers that showHint adds through registerUpdateHandler are update handlers, not
			// entity modifiers, so this clear leaves them in place.
			tutorial.hintSprite.clearEntityModifiers();
			tutorial.hintSprite.setScale(0.9F);
		}
	}
}
