/*
 * Describes a cumulative score goal. For example, target 5000 reads SCORE 5000 POINTS IN TOTAL.
 */
package com.zensarel.game.roa.quests;

/**
 * Score points in total: the session adds every point scored, and in a saved mode the sum carries
 * over from run to run.
 */
public class TotalScoreQuest extends BaseQuest
{

    @Override
    public String describe()
    {
        return "SCORE " + getTarget() + " POINTS IN TOTAL";
    }
}
