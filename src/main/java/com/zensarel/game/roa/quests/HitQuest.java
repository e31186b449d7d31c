/*
 * Progress holds the best single value reported, and the quest finishes once one value reaches the
 * target. Its slot is forced to 0.
 */
package com.zensarel.game.roa.quests;

import com.gartenix.gems.nices.quest.Quest;

public class HitQuest extends BaseQuest
{

    @Override
    public String describe()
    {
        return "GET " + getTarget() + " HITS";
    }

    @Override
    public Quest setSlot(int count)
    {
        // forced
        return super.setSlot(0);
    }

    @Override
    public boolean addProgress(int value)
    {
        // With target 10, the values 4, 7 and 3 leave progress at 7, and a value of 10 finishes
        // the quest. Values of 0 or less are ignored.
        if (!isFinished() && value > 0)
        {
            if (value >= getTarget())
            {
                finish();
                return true;
            }
            else if (progress < value)
            {
                progress = value;
            }
        }
        return false;
    }
}
