/*
 * Implements a tiled-sprite toggle button driven by touch. A touch down scales the sprite to
 * pressedScale and arms it. Dragging outside its bounds shrinks it back and disarms it, and
 * dragging back in re-arms it. Lifting while armed flips the toggled state, which shows tile 0
 * when toggled and tile 1 otherwise, notifies the listener, and plays sound 0. The sprite receives
 * touches only after registerWith or addTo registers it as a scene touch area.
 */
package com.zensarel.game.roa.hud;

import com.zensarel.game.roa.util.SoundManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TouchToggleSprite extends TiledSprite {
	/**
	 * pressed means the sprite is held and scaled up. armed means lifting now would count as a
	 * tap.
	 */
	private boolean pressed;
	private boolean armed;
	private boolean touchEnabled = true;
	private float normalScale, pressedScale;

	private boolean toggled = true;
	private OnToggleListener toggleListener;

	public TouchToggleSprite(float pX, float pY, ITiledTextureRegion pTextureRegion, float pNormalScale, float pPressedScale,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

		// Non-positive scales fall back to defaults. For example, passing 0 and 0 gives a normal
		// scale of 1 and a pressed scale of 1.2.
		if (pNormalScale > 0) {
			this.normalScale = pNormalScale;
		} else {
			normalScale = 1;
		}

		if (pPressedScale > 0) {
			pressedScale = pPressedScale;
		} else {
			pressedScale = 1.2f;
		}
	}

	public TouchToggleSprite(final float pX, final float pY, final ITiledTextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		// This constructor uses a pressed scale of 1.1, a smaller pop than the 1.2 fallback above.
		normalScale = 1;
		pressedScale = 1.1f;
	}
	
	public void setToggleListener(OnToggleListener toggleListener) {
		this.toggleListener = toggleListener;
	}
	
	/**
	 * Changes the state and tile silently: it does not notify the listener or play a sound.
	 */
	public void setToggled(boolean toggled) {
		this.toggled = toggled;
		updateTile();
	}

	public boolean isToggled() {
		return toggled;
	}
	
	/**
	 * When disabled, onAreaTouched returns false, so the event is not consumed here.
	 */
	public void setTouchEnabled(boolean touchEnabled) {
		this.touchEnabled = touchEnabled;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Any event is reported as handled while the sprite is visible and enabled, even one that
		// changes nothing.
		boolean handled = true;
		if (this.isVisible() && touchEnabled) {
			// A second down while already pressed is ignored, so the scale and armed state stay as
			// they are.
			if (!pressed && pSceneTouchEvent.isActionDown()) {
				press();
				armed = true;
			} else if (pressed && pSceneTouchEvent.isActionUp()) {
				release();

				// A lift after dragging out only restores the scale and does not toggle.
				if (armed) {
					// Without a listener, no toggle happens at all: the state, tile and sound stay
					// unchanged.
					if (toggleListener != null) {
						toggle();
						toggleListener.onToggle(this);
						SoundManager.play(0);
					}
				}

			} else if (pressed && pSceneTouchEvent.isActionMove()) {
				// Dragging off shrinks back and disarms but keeps the touch held; dragging back in
				// re-presses and re-arms, so lifting inside still toggles.
				if (this.isOutside(pTouchAreaLocalX, pTouchAreaLocalY)) {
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

	/**
	 * Compares the touch point against the scaled size, with the edges counted as inside. A
	 * 64-wide sprite at scale 1.1 is 70.4 wide, so x 70 is inside and x 71 is outside.
	 */
	protected boolean isOutside(float newX, float newY) {
		if (newX < 0 || newX > this.getWidthScaled() || newY < 0
				|| newY > this.getHeightScaled()) {
			return true;
		} else {
			return false;
		}
	}

	private void toggle() {
		toggled = !toggled;
		updateTile();		
	}

	private void press() {
		pressed = true;

		setScale(pressedScale);
	}

	private void release() {
		pressed = false;

		setScale(normalScale);
	}
	
	/**
	 * The texture region needs at least two tiles, because an untoggled sprite selects tile 1.
	 */
	private void updateTile() {
		if (toggled) {
			setCurrentTileIndex(0);
		} else {
			setCurrentTileIndex(1);
		}
	}

	public void attachTo(IEntity parent) {
		parent.attachChild(this);
	}

	public void registerWith(Scene scene) {
		scene.registerTouchArea(this);
	}
	
	/**
	 * Attaching alone only draws the sprite. Registering the touch area is what delivers touches
	 * to onAreaTouched.
	 */
	public void addTo(IEntity parent, Scene scene) {
		attachTo(parent);
		registerWith(scene);
	}
	
	public static interface OnToggleListener {
		public void onToggle(TouchToggleSprite button);
	}
}
