/*
 * Animates a sprite's fill ratio toward a target height or width over a set time, then calls a
 * completion listener. animateScale sets the range and per-second step, and each update advances
 * elapsed time and sets the fill ratio from the interpolated size.
 */
package com.zensarel.game.roa.entity;

import com.zensarel.game.roa.skills.GameData;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TimedScaleSprite extends BaseSprite {

	private float elapsed;
	private float duration;
	private float step;
	private boolean isActive;
	private float startValue;
	private float endValue;
	private CompletionListener listener;
	private float damping = 0.0f;
	
	public TimedScaleSprite(float pX, float pY,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, 1, 0, pVertexBufferObjectManager);
	}
	
	public boolean isActive() {
		return isActive;
	}
	
	public void setActive(boolean active) {
		isActive = active;
	}
	
	public float getBaseHeight() {
		return mHeight;
	}
	
	public void setMode(int newmode) {
		mode = newmode;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		
		if(isActive) {// prefer the game's time step when available
			if (GameData.getInstance() != null) {
				// Damping speeds the clock by 1 / (1 - damping): 0.5 makes the animation run twice
				// as fast.
				elapsed += GameData.getInstance().getDeltaTime() * (1.0f / (1.0f-damping));
            } else {
                elapsed += (1.0f / (1.0f-damping)) * pSecondsElapsed;
            }
			
			if (elapsed >= duration) {
				// The end value is applied exactly and the flag cleared before onComplete, so the
				// listener may start another animation.
				isActive = false;
				// Modes 0 and 3 scale by height and any other by width; scaleToHeight and
				// scaleToWidth themselves set mode to 3 and 2.
				if(mode != 0 && mode != 3) {
				    scaleToWidth(endValue);
				} else {
				    scaleToHeight(endValue);
				}
				if(listener != null) {
					listener.onComplete();
				}
			} else {
				// Linear: start 0 and end 100 over 2 s gives a step of 50, so the size is 25 after
				// 0.5 s.
				float size = startValue + elapsed * step;
				if (mode != 0 && mode != 3) {
					scaleToWidth(size);
				} else {
					scaleToHeight(size);
				}
			}
		}
	}
	
	public void scaleToHeight(float newheight) {
		mode = 3;
		
		// The ratio is capped at 1: 30 against a base height of 60 gives 0.5, and anything at or
		// above 60 fills fully.
		if(newheight >= mHeight) {
			setFillRatio(1.0f);
		} else {
			setFillRatio(newheight / mHeight);
		}
	}
	
	public void scaleToWidth(float newwidth) {
		mode = 2;
		
		if(newwidth >= mWidth) {
			setFillRatio(1.0f);
		} else {
			setFillRatio(newwidth / mWidth);
		}
	}
	
	public void animateScale(float start, float end, float second, int axis, CompletionListener listener) {
		this.listener = listener;
		mode = axis;
		startValue = start;
		endValue = end;
		elapsed = 0.0f;
		duration = second;
		step = (endValue - startValue) / duration;
		if(mode != 0 && mode != 3) {
			scaleToWidth(startValue);
		} else {
			scaleToHeight(startValue);
		}
		
		isActive = true;
	}
	
	public void setCompletionListener(CompletionListener listener) {
		this.listener = listener;
	}
	
	public void setDamping(float damping) {
		this.damping = damping;
		// Values outside 0 to just below 1 fall back to 0, which keeps the 1 / (1 - damping)
		// factor finite and positive.
		if(this.damping < 0.0f || this.damping >= 1.0f) {
			this.damping = 0.0f;
		}
	}
	
	public static interface CompletionListener {
		public void onComplete();
	}

}
