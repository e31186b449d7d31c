/*
 * One-method callback through which the hero sends its current energy level to whatever gauge
 * displays it.
 */
package com.zensarel.game.roa.control;

/**
 * A gauge that follows the hero's jump energy.
 */
public interface EnergyBar {

	public void setLevel(float pLevel);
}
