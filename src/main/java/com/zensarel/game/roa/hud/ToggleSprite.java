/*
 * The touch area for ToggleSwitch's tiled sprite, which drives the owner's press scale and
 * notifies its listener. The listener fires on touch down, not on release, and only while the
 * switch is on. Every event is reported as handled, even while the switch is off.
 */
package com.zensarel.game.roa.hud;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class ToggleSprite extends TiledSprite {
	final ToggleSwitch owner;

	ToggleSprite(ToggleSwitch owner, float pX, float pY,
			ITiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pVBOM) {
		super(pX, pY, pTextureRegion, pVBOM);
		this.owner = owner;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (owner.on) {
			if (pSceneTouchEvent.isActionDown()) {
				owner.press();
				if (owner.listener != null) {
					owner.listener.onToggle();
				}
				// pressed marks an active touch. A touch up, or a drag outside the sprite, clears
				// it and restores the normal scale.
				owner.pressed = true;
			} else if (pSceneTouchEvent.isActionUp()) {
				owner.release();
				if (owner.pressed) {
					owner.pressed = false;
				}
			} else if (pSceneTouchEvent.isActionMove()
					&& owner.isOutside(pTouchAreaLocalX, pTouchAreaLocalY)) {
				owner.release();
				owner.pressed = false;
			}
		}

		return true;
	}
}
