/*
 * Plain data for one animated figure, with no behaviour of its own. frameRate starts at 24 unless
 * it is set.
 */
package com.zensarel.game.roa.entity;

/**
 * One effect file (gfx/game/*.json): a figure made of named parts and its animations.
 * Filled by EffectFileLoader; read by AnimatedComposite.
 */
public class EffectTemplate {

	/** Unique per file (the asset path by default); setTemplate compares ids. */
	public String id;
	/** Frame size in template units; multiplied by the composite's scale. */
	public float width;
	/**
	 * In the same template units as width.
	 */
	public float height;
	/** Frames per second. */
	public float frameRate = 24.0f;
	/** Template width of the first part; scale = that part's region width / baseWidth. */
	public float baseWidth;
	/** Region names without ".png", optionally with a "#variant" suffix; first = back. */
	public String[] partNames;
	public AnimationSequence[] animations;
}
