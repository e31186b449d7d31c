/*
 * Moves an entity along a quadratic Bezier curve from a start point, bent toward a control point,
 * to an end point over a fixed duration. On each update the elapsed time goes through the ease
 * function to give a fraction t, and the curve is evaluated at t to set the entity's position
 * directly. initialize does nothing, so the entity is not moved until the first update. deepCopy
 * builds a new modifier with the same duration, points and easing.
 */
package com.zensarel.game.roa.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DurationEntityModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public class BezierModifier extends DurationEntityModifier {
	// ===========================================================
	// Fields
	// ===========================================================

	private final float startX;
	/**
	 * The control point bends the path toward it but is not itself on the curve unless it lies on
	 * the straight line from start to end.
	 */
	private final float controlX;
	private final float endX; // end x

	private final float startY;
	private final float controlY;
	private final float endY;

	private final IEaseFunction easeFunction;

	// ===========================================================
	// Constructors
	// ===========================================================

	public BezierModifier(final float duration, final float startX,
			final float startY, final float controlX, final float controlY,
			final float endX, final float endY,
			final IEaseFunction pEaseFunction) {

		// The duration is in seconds, and the ease function divides elapsed seconds by it to give
		// t.
		super(duration);

		this.startX = startX;
		this.startY = startY;
		this.controlX = controlX;
		this.controlY = controlY;
		this.endX = endX;
		this.endY = endY;

		this.easeFunction = pEaseFunction;
	}

	public BezierModifier(final float duration, final float startX,
			final float startY, final float controlX, final float controlY, final float endX, final float endY,
			final IEntityModifierListener listener, final IEaseFunction easeFunction) {
		super(duration, listener);

		this.startX = startX;
		this.startY = startY;
		this.controlX = controlX;
		this.controlY = controlY;
		this.endX = endX;
		this.endY = endY;

		this.easeFunction = easeFunction;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onManagedInitialize(final IEntity pItem) {
		this.initialize(pItem);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		this.updatePosition(pSecondsElapsed, pItem);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	public BezierModifier deepCopy() {
		return new BezierModifier(mDuration, startX, startY, controlX, controlY, endX, endY, easeFunction);
	}

	/**
	 * Empty hook that onManagedInitialize calls, left for subclasses to fill.
	 */
	protected void initialize(final IEntity pItem) {

	}

	protected void updatePosition(final float pSecondsElapsed, final IEntity pItem) {
		// With a linear ease, 0.5 s elapsed of a 2 s duration gives t = 0.25; other eases remap
		// that fraction.
		float elapsedPercent = easeFunction.getPercentage(getSecondsElapsed(), mDuration);
		float oneMinusT = 1 - elapsedPercent;
		
		// calculate points on curve
		float x = oneMinusT * oneMinusT * startX + 2 * oneMinusT * elapsedPercent * controlX + elapsedPercent * elapsedPercent * endX;
		float y = oneMinusT * oneMinusT * startY + 2 * oneMinusT * elapsedPercent * controlY + elapsedPercent * elapsedPercent * endY;
		pItem.setPosition(x,y);
	}

}
