/*
 * Plain data for one part in one frame. Scale and alpha default to 1, so a frame that leaves them
 * unset draws the part unscaled and opaque.
 */
package com.zensarel.game.roa.entity;

/**
 * One part's pose in one frame of an AnimationSequence.
 */
public class AnimationFrame {

	/** Index into EffectTemplate.partNames. */
	public int partIndex;
	/** Offset from the composite's origin, in template units. */
	public float offsetX;
	public float offsetY;
	/** Degrees. */
	public float rotation;
	public float scaleX = 1.0f;
	public float scaleY = 1.0f;
	public float alpha = 1.0f;
}
