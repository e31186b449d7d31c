/*
 * Input calls that the HUD buttons and scene gestures make on the hero. There is one method per
 * button, a held-touch stream through onGesture (a down, repeated hold times, then a release), and
 * vertical swipes that pass the touch's y.
 */
package com.zensarel.game.roa.control;

/**
 * What the HUD buttons and the scene's touch gestures ask of the hero (implemented by
 * HeroCharacter).
 */
public interface PlayerController {

	/**
	 * The knife.
	 */
	public void startAttack();

	public void useSkill1();

	public void useSkill2();

	public void useSkill3();

	/**
	 * -1 on touch down, -2 on release, otherwise the hold time while held.
	 */
	public void onGesture(float pHoldTime);

	/**
	 * Swipe down: dive to the surface below the touch.
	 */
	public void onDiveTrigger(float pTouchY);

	/**
	 * Swipe up: slam onto the surface above the touch. Returns whether a slam started.
	 */
	public boolean onSlamTrigger(float pTouchY);
}
