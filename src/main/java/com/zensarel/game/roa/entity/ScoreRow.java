/*
 * Builds a two-line text block, name over score, that moves by its own horizontal speed each
 * frame. setup fills and colours it for one entry. Once it scrolls fully past the left edge, it
 * hands itself to LeaderboardManager.releaseRow. Hiding it also stops its updates.
 */
package com.zensarel.game.roa.entity;

import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.pool.LeaderboardManager;
import com.zensarel.game.roa.util.FontManager;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;

/**
 * A friend's leaderboard entry, the name above the score, scrolling past on the ground. It frees
 * itself once it has left the screen on the left.
 */
public class ScoreRow extends Entity {

	/**
	 * setup cuts names to this length, and it is also the name Text's character capacity, so the
	 * two stay in step.
	 */
	private static final int NAME_LENGTH = 40;

	private Text nameText;
	private Text scoreText;

	/**
	 * Horizontal speed in units per second; negative moves left.
	 */
	private float speed;

	public ScoreRow() {
		nameText = new Text(0, 0, FontManager.getFont("an24.fnt"), "", NAME_LENGTH, RGame.vbo);
		// The score sits 2 scaled units below the name, a gap of 1 at scale 2.
		scoreText = new Text(0, nameText.getHeight() + 2 / ScreenScale.getScale(),
				FontManager.getFont("an32.fnt"), "", 20, RGame.vbo);
		attachChild(nameText);
		attachChild(scoreText);
	}

	public void attachTo(IEntity pParent) {
		pParent.attachChild(this);
	}

	/**
	 * The player's own entry (bold) is drawn in gold, the others in white.
	 */
	public void setup(float pX, float pY, String pName, long pScore, boolean pBold) {
		setPosition(pX, pY);
		// Example: a 45-character name keeps its first 40.
		nameText.setText(pName.length() > NAME_LENGTH ? pName.substring(0, NAME_LENGTH) : pName);
		scoreText.setText(String.valueOf(pScore));
		// Recomputed from the name's current height, as in the constructor.
		scoreText.setY(nameText.getHeight() + 2 / ScreenScale.getScale());

		if (pBold) {
			nameText.setColor(1f, 0.8f, 0f);
			scoreText.setColor(1f, 0.8f, 0f);
		} else {
			nameText.setColor(1f, 1f, 1f);
			scoreText.setColor(1f, 1f, 1f);
		}
	}

	public float getWidth() {
		// The wider line sets the width, which the release check uses.
		return Math.max(nameText.getWidth(), scoreText.getWidth());
	}

	public float getHeight() {
		// Measured from the row's top to the bottom of the score line.
		return scoreText.getY() + scoreText.getHeight();
	}

	/**
	 * Sets the horizontal speed in units per second.
	 */
	public void setScrollSpeed(float pSpeed) {
		speed = pSpeed;
	}

	/**
	 * Hidden rows also skip updates.
	 */
	@Override
	public void setVisible(boolean pVisible) {
		super.setVisible(pVisible);
		setIgnoreUpdate(!pVisible);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Example: speed -200 over 0.05 s moves the row 10 units left.
		setX(mX + speed * pSecondsElapsed);
		super.onManagedUpdate(pSecondsElapsed);

		// Only a left-moving row releases itself, and only when fully off screen: a row 100 wide
		// goes once x is below -100.
		if (speed < 0 && mX + getWidth() < 0) {
			LeaderboardManager.getInstance().releaseRow(this);
		}
	}
}
