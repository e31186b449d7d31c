/*
 * Turns absolute run scores into increments before passing them to BaseQuest.
 */
package com.zensarel.game.roa.quests;

/**
 * Reach a score within one run. The session feeds the run's score after every change.
 */
public class ReachScoreQuest extends BaseQuest
{

    @Override
    public String describe()
    {
        return "REACH " + getTarget() + " POINTS IN ONE RUN";
    }

    /**
     * value is the current run score, not an increment. Progress keeps the highest score seen.
     */
    @Override
    public boolean addProgress(int value)
    {
        // With progress 800, a score of 1000 adds 200. A score of 700 adds nothing and returns
        // false.
        return value > progress && super.addProgress(value - progress);
    }
}
