/*
 * Tracks the score against a start value. The outcome comes from checkScore, while markHurt only
 * sets the flag that the next check acts on. Only the hurt flag is saved and loaded.
 */
package com.zensarel.game.roa.quests;

import com.gartenix.gems.nices.quest.ProgressQuest;
import com.gartenix.gems.nices.quest.SaveData;

/**
 * Finishes once the score minus baseScore reaches the target without a hurt. After a hurt, the next
 * score check fails the quest.
 */
public class NoHurtQuest extends ProgressQuest {

	private int target;
	private int currentScore;
	private boolean hurt;
	private int baseScore;

	public NoHurtQuest setTarget(int target) {
		this.target = target;
		return this;
	}

	public void setBaseScore(int baseScore) {
		this.baseScore = baseScore;
	}

	@Override
	public String describe() {
		return "NO HURT UNTIL " + target + " POINTS";
	}

	@Override
	public String getFullText() {
		return describe() + " (" + getProgressText() + ")";
	}

	@Override
	public String getProgressText() {
		// Shows 0 while the score is still below the base.
		return baseScore > currentScore ? "0/" + target
				: (currentScore - baseScore) + "/" + target;
	}

	public boolean checkScore(int score) {
		if (!isFinished()) {
			currentScore = score;
			// With target 3000 and base 1000, a score of 4000 finishes the quest if no hurt was
			// marked.
			if (currentScore - baseScore >= target) {
				if (hurt == false) {
					finish();
					return true;
				} else {
					fail();
				}
			} else if (hurt) {
				// Below the target, a marked hurt fails the quest at once.
				fail();
			}
		}
		return false;
	}

	/**
	 * Reapplies the last score, so a hurt marked just before fails the quest here.
	 */
	public boolean recheckScore() {
		return checkScore(currentScore);
	}

	/**
	 * Always returns false; the outcome waits for the next check.
	 */
	public boolean markHurt() {
		hurt = true;
		return false;
	}

	@Override
	public void read(SaveData data) {
		hurt = data.readBoolean();
	}

	@Override
	public void write(SaveData data) {
		data.put(hurt);
	}

	@Override
	public void reset() {
		completed = false;
		failed = false;

		// The target is kept; the outcome, flag and scores are cleared.
		hurt = false;
		currentScore = 0;
		baseScore = 0;
	}
}
