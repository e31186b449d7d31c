package com.zensarel.game.roa.quests;

import com.gartenix.gems.nices.quest.ProgressQuest;
import com.gartenix.gems.nices.quest.SaveData;

/**
 * Finishes when the score reaches the target. Once recordEscape has marked an escape, the next
 * check fails it instead. Nothing is saved or loaded.
 */
public class NoEscapeQuest extends ProgressQuest
{

    private int target;
    private int currentScore;
    private boolean escaped = false;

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
            if (escaped)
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
     * The escape counts until reset. The check reuses the last score, so it fails at once unless
     * the quest is already finished.
     */
    public boolean recordEscape()
    {
        escaped = true;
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

        escaped = false;
        currentScore = 0;
    }
}
