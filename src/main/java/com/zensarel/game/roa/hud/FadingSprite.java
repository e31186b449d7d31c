/*
 * A sprite that fades from fully opaque to transparent over 0.4 seconds, then hides itself through
 * FadeListener. Hiding also makes it skip updates, because setVisible ties ignore-update to
 * visibility.
 */
package com.zensarel.game.roa.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class FadingSprite extends Sprite {

	public FadingSprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// An invisible sprite stops receiving updates, and a visible one resumes them.
		super.setIgnoreUpdate(!visible);
	}

	@Override
	public void setAlpha(float pAlpha) {
		super.setAlpha(pAlpha);
	}

	public void attachTo(IEntity parent) {
		parent.attachChild(this);
	}

	public void fadeOut() {
		// Clearing earlier modifiers keeps repeated calls from stacking fades, so each call
		// restarts at alpha 1.
		clearEntityModifiers();
		setVisible(true);
		setIgnoreUpdate(false);
		setAlpha(1);
		registerEntityModifier(new AlphaModifier(0.4f, 1f, 0f, new FadeListener(
				this)));
	}
}
