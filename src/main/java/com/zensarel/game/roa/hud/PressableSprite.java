/*
 * A touchable sprite that grows while held and reports a click to its PressListener when the touch
 * is released over it. onAreaTouched runs a small state machine. held tracks a touch that began on
 * the sprite, and armed tracks whether the finger is still inside it. press and release keep held
 * and the scale in step. While the sprite is hidden or disabled, touches are reported unhandled. A
 * click also plays sound 0. The sprite only gets touches once it is registered as a touch area,
 * for example through attachTo.
 */
package com.zensarel.game.roa.hud;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import com.zensarel.game.roa.entity.RegionSprite;
import com.zensarel.game.roa.util.SoundManager;

public class PressableSprite extends RegionSprite {
	private PressListener listener;
	private boolean held;
	private boolean armed;
	private boolean enabled = true;
	private float normalScale;
	/**
	 * The scale used while held defaults to 1.1, so pressing enlarges the sprite by 10%.
	 */
	private float pressedScale;

	public PressableSprite(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion, VertexBufferObjectManager pVBOM) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVBOM);
		normalScale = 1f;
		pressedScale = 1.1f;

		// Every constructor starts the sprite unheld at its normal scale.
		release();
	}

	public PressableSprite(float pX, float pY,
			ITextureRegion pTextureRegion, float normal, float pressed,
			VertexBufferObjectManager pVBOM) {
		super(pX, pY, pTextureRegion, pVBOM);
		
		// Non-positive arguments fall back to the defaults 1 and 1.1. For example, normal 0 and
		// pressed 1.2 give scales of 1 and 1.2.
		if(normal > 0){
			normalScale = normal; 
		}else{
			normalScale = 1f;
		}
		
		if(pressed > 0){
			pressedScale = pressed; 
		}else{
			pressedScale = 1.1f;
		}
		release();
	}
	
	public PressableSprite(float pX, float pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVBOM) {
		super(pX, pY, pTextureRegion, pVBOM);
		normalScale = 1f;
		pressedScale = 1.1f;
		release();
	}
	
	public void setListener(PressListener listener) {
		this.listener = listener;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public PressListener getListener() {
		return listener;
	}

	public void attachTo(IEntity parent, Scene scene) {
		parent.attachChild(this);
		scene.registerTouchArea(this);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// The result is false only when the sprite is hidden or disabled. Otherwise every event is
		// consumed, even one that changes nothing.
		boolean handled = true;

		if (isVisible() && enabled) {
			// armed decides whether a release counts as a click. Dragging out clears it, keeping
			// the touch held, and dragging back in sets it again.
			if (!held && pSceneTouchEvent.isActionDown()) {
				press();
				armed = true;
			} else if (held && pSceneTouchEvent.isActionUp()) {
				release();
				if (armed && listener != null) {
					listener.onClick(this);
					SoundManager.play(0);
				}
			} else if (held && pSceneTouchEvent.isActionMove()) {
				if (isOutside(pTouchAreaLocalX, pTouchAreaLocalY)) {
					// Dragging outside returns the sprite to its normal scale but leaves held
					// true. A later up then releases the touch without firing a click.
					setScale(normalScale);
					armed = false;
				} else {
					press();
					armed = true;
				}
			}
		} else {
			handled = false;
		}

		return handled;
	}

	protected boolean isOutside(float x, float y) {
		// Bounds are checked against the scaled width and height.
		return x < 0 || x > getWidthScaled() || y < 0
				|| y > getHeightScaled();
	}

	private void press() {
		held = true;
		setScale(pressedScale);
	}

	private void release() {
		held = false;
		setScale(normalScale);
	}

	public interface PressListener {
		public void onClick(PressableSprite source);
	}
}
