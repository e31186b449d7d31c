package com.gartenix.gems.nices.quest;

/**
 * A quest decided by the score of the run: the session feeds every score change to checkScore.
 */
public abstract class ProgressQuest extends Quest {

    /** Returns true only on the call that completes the quest. */
    public abstract boolean checkScore(int score);
}
