package com.zensarel.game.roa.quests;

/**
 * The game has no gems: the session adds 1 for every jump (single or double), which no other quest
 * counts.
 */
public class CollectGemsQuest extends BaseQuest
{

    @Override
    public String describe()
    {
        return "JUMP " + getTarget() + " TIMES";
    }
}
