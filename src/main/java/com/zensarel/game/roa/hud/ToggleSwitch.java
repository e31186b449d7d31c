/*
 * A two-state switch drawn with a tiled sprite, showing tile 0 when on and tile 1 when off. Touch
 * handling lives in ToggleSprite, which reads on, pressed and listener directly and calls press,
 * release and isOutside. registerWith must be called before touches arrive. While the switch is
 * off, touches are swallowed without effect.
 */
package com.zensarel.game.roa.hud;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ToggleSwitch extends Entity {
	/**
	 * The switch starts on, which matches the sprite's default tile 0.
	 */
	boolean on = true;
	private TiledSprite sprite;
	private float threshold;
	boolean pressed = false;
	private float normalScale;
	private float pressedScale;
	ToggleListener listener;

	public ToggleSwitch(ITextureRegion region, ITiledTextureRegion toggle,
			VertexBufferObjectManager pVBOM) {

		sprite = new ToggleSprite(this, 0, 0, toggle, pVBOM);

		attachChild(sprite);

		normalScale = 1;
		// The pressed scale equals the normal scale, so press and release leave the size
		// unchanged.
		pressedScale = 1f;

		release();
	}

	public void setListener(ToggleListener listener) {
		this.listener = listener;
	}

	public void setOn(boolean on) {
		// Only a real change of state swaps the tile. Setting the current value again does
		// nothing.
		if (this.on != on) {
			this.on = on;
			sprite.setCurrentTileIndex(on ? 0 : 1);
		}
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

	}

	protected boolean isOutside(float x, float y) {
		// The touch point is checked against the inner sprite's scaled size, not this entity's
		// size.
		return x < 0 || x > sprite.getWidthScaled() || y < 0
				|| y > sprite.getHeightScaled();
	}

	final void press() {
		setScale(pressedScale);
	}

	final void release() {
		setScale(normalScale);
	}

	public interface ToggleListener {
		public void onToggle();
	}

	public void registerWith(Scene scene) {
		scene.registerTouchArea(sprite);
	}

	public void setThreshold(float value) {
		threshold = value;
	}
}
