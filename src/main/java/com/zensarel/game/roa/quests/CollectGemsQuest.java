package com.zensarel.game.roa.quests;

/**
 * Collect enemy heads: the game has no other collectible, so the session adds 1 for every enemy
 * killed.
 */
public class CollectGemsQuest extends BaseQuest
{

    @Override
    public String describe()
    {
        return "KILL " + getTarget() + " ENEMIES";
    }
}
