/*
 * Lets the hero drive the world. It covers horizontal scrolling, a vertical world offset with its
 * getter, a timed hold on spawns and a timed boost to archers.
 */
package com.zensarel.game.roa.listener;

/**
 * How the world follows the hero (implemented by GameScene).
 */
public interface HeroMovementListener {

	/**
	 * Scrolls every world object left by pSpeed units per second.
	 */
	public void moveWorld(float pSpeed);

	public void setWorldOffsetY(float pWorldOffset);

	public float getWorldOffsetY();

	/**
	 * Holds spawns back for pSeconds (a headstart is ending).
	 */
	public void holdSpawns(float pSeconds);

	/**
	 * More archers for pSeconds (a killing skill runs).
	 */
	public void boostArchers(float pSeconds);
}
