/*
 * Counts climbs from repeated contacts with buildings. A new building counts at once, while on the
 * same building a call counts only when x has moved more than 20 since the previous call.
 */
package com.zensarel.game.roa.quests;

import com.zensarel.game.roa.enemy.ObstacleSprite;

public class ClimbQuest extends BaseQuest
{

    protected ObstacleSprite lastBuilding;
    protected float lastX = 0;

    public ClimbQuest()
    {
    }

    @Override
    public String describe()
    {
        return "CLIMB UP A BUILDING " + getTarget() + " TIMES";
    }

    @Override
    public void reset()
    {
        super.reset();
        lastBuilding = null;
        lastX = 0;
    }

    /**
     * lastX is updated on every call, so distance is measured from the previous call. Starting
     * from 100, x = 125 counts because it moved 25, then x = 135 does not because it moved only
     * 10.
     */
    public boolean trackClimb(ObstacleSprite building, float x)
    {
        boolean result = false;
        if (lastBuilding == null)
        {
            lastBuilding = building;
            lastX = x;
            result = addProgress(1);
        }
        else if (lastBuilding == building)
        {
            float dis = x - lastX;
            lastX = x;

            // dis is turned into its absolute value before the comparison.
            if ((dis < 0 ? dis = -dis : dis) > 20)
            {
                result = addProgress(1);
            }
        }
        else
        {
            lastBuilding = building;
            lastX = x;
            result = addProgress(1);
        }
        return result;
    }

    /**
     * lastX is kept, so only the building match is forgotten.
     */
    public void clearLastBuilding()
    {
        lastBuilding = null;
    }
}
