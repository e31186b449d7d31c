package com.zensarel.game.roa.quests;

import com.gartenix.gems.nices.quest.ProgressQuest;
import com.gartenix.gems.nices.quest.SaveData;

/**
 * Finishes when the score reaches the target. Once checkNow has blocked it, the next check fails
 * it instead. Nothing is saved or loaded.
 */
public class NoEscapeQuest extends ProgressQuest
{

    private int target;
    private int currentScore;
    private boolean blocked = false;

    public NoEscapeQuest setTarget(int target)
    {
        this.target = target;
        return this;
    }

    @Override
    public String describe()
    {
        return "NO ONE ESCAPES UNTIL " + target + " POINTS";
    }

    @Override
    public String getFullText()
    {
        return describe() + " (" + getProgressText() + ")";
    }

    @Override
    public String getProgressText()
    {
        return currentScore + "/" + target;
    }

    public boolean checkScore(int score)
    {
        if (!isFinished())
        {
            if (blocked)
            {
                fail();
                return false;
            }
            else
            {
                currentScore = score;
                if (currentScore >= target)
                {
                    finish();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The block lasts until reset. The check reuses the last score, so it fails at once unless the
     * quest is already finished.
     */
    public boolean checkNow()
    {
        blocked = true;
        return checkScore(currentScore);
    }

    @Override
    public void read(SaveData data)
    {

    }

    @Override
    public void write(SaveData data)
    {

    }

    @Override
    public void reset()
    {
        completed = false;
        failed = false;

        blocked = false;
        currentScore = 0;
    }
}
