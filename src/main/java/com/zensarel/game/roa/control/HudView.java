/*
 * The calls the hero makes to drive the HUD: skill icons and countdowns, cooldowns, enabling the
 * knife and skill buttons, the health and fill bars, the score multiplier and the head icon. The
 * hero holds only this interface, so the HUD behind it can be swapped without touching the hero's
 * code.
 */
package com.zensarel.game.roa.control;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * What the hero shows on the HUD (implemented by GameHud).
 */
public interface HudView {

	/**
	 * Shows the running skill's icon with a countdown of pSeconds.
	 */
	public void startCountdown(ITextureRegion pIcon, float pSeconds);

	public void showCooldown(int pCooldown);

	public void setKnifeEnabled(boolean pEnable);

	/**
	 * Ids: 0 knife, 1 to 3 the skills.
	 */
	public void setSkillsEnabled(boolean pEnable, int... pArrSkills);

	/**
	 * The visible skill buttons play their start-of-run animation.
	 */
	public void useVisibleSkills();

	/**
	 * Health bar, 0 to 1.
	 */
	public void setHpRatio(float pRatio);

	public void startFill(float pFrom, float pTo, float pDuration);

	/**
	 * Redraws the score multiplier (with the power-up bonus) when pFlash is set.
	 */
	public void refreshMultiplier(boolean pFlash);

	/**
	 * Speeds the skill cooldowns up by 1 / (1 - pDamping).
	 */
	public void updateCooldowns(float pDamping);

	/**
	 * The head icon goes back to its normal face.
	 */
	public void resetHead();
}
