/*
 * Finishes when the score climbs pointThreshold points above baseScore while misses stay below the
 * limit, and fails once the miss limit is reached. checkScore decides the outcome from score
 * updates, and recordMiss counts a miss and rechecks with the last score. Only the miss count is
 * saved and loaded.
 */
package com.zensarel.game.roa.quests;

import com.gartenix.gems.nices.quest.ProgressQuest;
import com.gartenix.gems.nices.quest.SaveData;

public class MissLimitQuest extends ProgressQuest
{

    private int limit;
    private int misses = 0;
    private int pointThreshold;
    private int currentScore;
    private int baseScore;

    /**
     * Sets the miss limit, not a score target.
     */
    public MissLimitQuest setTarget(int limit)
    {
        this.limit = limit;
        return this;
    }

    public int getLimit()
    {
        return limit;
    }

    public MissLimitQuest setPointThreshold(int pointThreshold)
    {
        this.pointThreshold = pointThreshold;
        return this;
    }

    public void setBaseScore(int baseScore)
    {
        this.baseScore = baseScore;
    }

    @Override
    public String describe()
    {
        // The threshold is shown in whole thousands using integer division, so 5500 reads as 5K.
        return "LESS THAN " + getLimit() + " MISSES AT " + (pointThreshold / 1000) + "K PTS";
    }

    @Override
    public String getFullText()
    {
        return describe() + " (" + getProgressText() + ")";
    }

    @Override
    public String getProgressText()
    {
        // Shows 0 while the score is still below the base.
        return baseScore > currentScore ? "0/" + pointThreshold : (currentScore - baseScore) + "/"
                + pointThreshold;
    }

    public boolean checkScore(int score)
    {
        if (!isFinished())
        {
            currentScore = score;
            // With limit 3, threshold 5000 and base 2000, a score of 7000 finishes the quest after
            // two misses but fails it after three.
            if (currentScore - baseScore >= pointThreshold)
            {
                if (misses < limit)
                {
                    finish();
                    return true;
                }
                else
                {
                    fail();
                }
            }
            else if (misses >= limit)
            {
                // Below the threshold, reaching the miss limit fails the quest at once.
                fail();
            }
        }
        return false;
    }

    public boolean recordMiss()
    {
        misses++;
        return checkScore(currentScore);
    }

    @Override
    public void read(SaveData data)
    {
        misses = data.readInt();
    }

    @Override
    public void write(SaveData data)
    {
        data.put(misses);
    }

    @Override
    public void reset()
    {
        // The limit and the point threshold are kept; only the outcome, misses and scores are
        // cleared.
        completed = false;
        failed = false;

        misses = 0;
        currentScore = 0;
        baseScore = 0;
    }
}
