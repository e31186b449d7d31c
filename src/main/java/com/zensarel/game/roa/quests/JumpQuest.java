/*
 * Describes a jumping goal from the target. For example, target 20 reads JUMP 20 TIMES.
 */
package com.zensarel.game.roa.quests;

/**
 * Jump: the session adds 1 for every jump (single or double), which no other quest counts.
 */
public class JumpQuest extends BaseQuest
{

    @Override
    public String describe()
    {
        return "JUMP " + getTarget() + " TIMES";
    }
}
