/*
 * Adds a constant, self-driven scroll on top of ScrollLayer. The distance grows after the parent's
 * update has run.
 */
package com.zensarel.game.roa.background;

/**
 * A ScrollLayer that scrolls by itself: every update adds speed × time to the scroll distance.
 * The tiles' factors are negative, so a positive speed moves them left.
 */
public class ParallaxLayer extends ScrollLayer {

	/**
	 * Change of the scroll distance per second.
	 */
	private float speed;

	public ParallaxLayer(float pSpeed) {
		speed = pSpeed;
	}

	public void setSpeed(float pSpeed) {
		speed = pSpeed;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Speed 50 over a 0.02 s frame adds 1 to scrollDistance; a speed of 0 holds the layer
		// still.
		scrollDistance += speed * pSecondsElapsed;
	}
}
