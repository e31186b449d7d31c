/*
 * Counts friends defeated toward the target. Its slot is forced to 0 whatever count is passed.
 */
package com.zensarel.game.roa.quests;

import com.gartenix.gems.nices.quest.Quest;

public class DefeatFriendsQuest extends BaseQuest
{

    @Override
    public String describe()
    {
        return "DEFEAT " + getTarget() + " FRIENDS";
    }

    @Override
    public Quest setSlot(int count)
    {
        // forced
        return super.setSlot(0);
    }
}
