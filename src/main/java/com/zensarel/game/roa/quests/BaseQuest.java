/*
 * Base for counting quests: addProgress raises progress until it reaches the target, and the quest
 * then finishes. Saving, loading and reset depend on getMode(). Progress is written and read only
 * when the mode is not 0, and reset clears state only when the mode is 0.
 */
package com.zensarel.game.roa.quests;

import com.gartenix.gems.nices.quest.Quest;
import com.gartenix.gems.nices.quest.SaveData;

public abstract class BaseQuest extends Quest
{
    protected int progress = 0;

    private int target;
    
    /**
     * Returns this so calls can be chained.
     */
    public Quest setTarget(int target)
    {
        this.target = target;
        return this;
    }
    
    protected int getTarget()
    {
        return target;
    }

    @Override
    public String getProgressText()
    {
        return progress + "/" + getTarget();
    }

    /**
     * Returns true only on the call that finishes the quest: with target 3 and progress 2, adding
     * 1 finishes it and returns true. A finished quest ignores further calls.
     */
    public boolean addProgress(int value)
    {
        if (!isFinished())
        {
            progress += value;

            if (progress >= getTarget())
            {
                finish();
                return true;
            }
        }
        return false;
    }

    // Save/Load
    @Override
    public void read(SaveData data)
    {
        if (getMode() == 0) return;
        progress = data.readInt();
    }

    @Override
    public void write(SaveData data)
    {
        if (getMode() == 0) return;
        data.put(progress);
    }

    @Override
    public void reset()
    {
        if (getMode() != 0) return;

        completed = false;
        failed = false;
        progress = 0;
    }
}
