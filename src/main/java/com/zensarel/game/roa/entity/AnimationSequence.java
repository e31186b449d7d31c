/*
 * Plain data with no behaviour; both fields are public and filled from outside.
 */
package com.zensarel.game.roa.entity;

/**
 * A named animation of an EffectTemplate. frames[frame][i] lists the parts shown in that frame.
 */
public class AnimationSequence {

	public String name;
	public AnimationFrame[][] frames;
}
