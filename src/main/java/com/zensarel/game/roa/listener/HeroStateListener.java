/*
 * Lets the hero report game over, hits, paid revives and the end of the opening roll-in to the
 * scene, and switch slow motion and speed-up on and off.
 */
package com.zensarel.game.roa.listener;

/**
 * How the hero tells the scene about its state (implemented by GameScene).
 */
public interface HeroStateListener {

	/**
	 * The hero landed with no health left.
	 */
	public void onGameOver();

	/**
	 * The hero took a hit.
	 */
	public void spawnEffects();

	/**
	 * A revive paid with coins.
	 */
	public void onRevive();

	/**
	 * The roll-in at the start of a run has landed.
	 */
	public void onContinue();

	/**
	 * Slow motion while an omnislash combo runs.
	 */
	public void setSlowMotionFlag(boolean pFlag);

	public void setSpeedUpFlag(boolean pFlag);
}
