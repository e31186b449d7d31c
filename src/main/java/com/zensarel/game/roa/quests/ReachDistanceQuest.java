/*
 * Turns absolute distance readings into increments before passing them to BaseQuest.
 */
package com.zensarel.game.roa.quests;

/**
 * Run a distance within one run. The session feeds the run's distance in metres (500 scene units
 * at scale 1 make one metre, the unit of GameData's distance).
 */
public class ReachDistanceQuest extends BaseQuest
{

    @Override
    public String describe()
    {
        return "RUN " + getTarget() + " M IN ONE RUN";
    }

    /**
     * value is the current run distance, not an increment. Progress keeps the longest seen.
     */
    @Override
    public boolean addProgress(int value)
    {
        // Only the gain over the best so far is added. With progress 120, a value of 150 adds 30,
        // while 100 adds nothing and returns false.
        return value > progress && super.addProgress(value - progress);
    }
}
