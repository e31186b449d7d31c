/*
 * The touch area for PulseButton's toggle tile, which drives the owner's state. A touch down
 * starts a selection only while the panel is inactive. Up and move events restore the normal
 * scale. Events are consumed only while the owner is visible and enabled.
 */
package com.zensarel.game.roa.hud;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class PulseTouchSprite extends TiledSprite {
	final PulseButton owner;

	PulseTouchSprite(PulseButton owner, float pX, float pY,
			ITiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pVBOM) {
		super(pX, pY, pTextureRegion, pVBOM);
		this.owner = owner;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		boolean handled = false;

		if (owner.isVisible() && owner.enabled) {
			if (pSceneTouchEvent.isActionDown()) {
				// Ignoring touch downs while the panel is active stops a second tap from
				// restarting the animation or notifying the listener twice.
				if (!owner.panel.isActive()) {
					if (owner.listener != null) {
						owner.listener.onSelected(owner);
					}
					owner.glow.setVisible(false);
					owner.panel.animateScale(owner.panel.getBaseHeight(), 0,
							owner.duration, 0, new RestoreCallback(this));
					owner.applyPulseScale();
				}
			} else if (pSceneTouchEvent.isActionUp()) {
				owner.applyNormalScale();
			} else if (pSceneTouchEvent.isActionMove()) {
				owner.applyNormalScale();
			}
			handled = true;

		}

		return handled;
	}

}
