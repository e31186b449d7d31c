/*
 * Describes a coin-collecting goal. For example, target 50 reads COLLECT 50 COINS.
 */
package com.zensarel.game.roa.quests;

/**
 * Collect coins: the session adds the coins dropped by every kill.
 */
public class CollectCoinsQuest extends BaseQuest
{

    @Override
    public String describe()
    {
        return "COLLECT " + getTarget() + " COINS";
    }
}
