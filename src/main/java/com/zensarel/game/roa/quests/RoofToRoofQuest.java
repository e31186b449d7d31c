/*
 * Variant of ClimbQuest in which the first building touched does not count. Progress comes only
 * from moving more than 20 on the same building or from reaching a different building.
 */
package com.zensarel.game.roa.quests;

import com.zensarel.game.roa.enemy.ObstacleSprite;

public class RoofToRoofQuest extends ClimbQuest
{

    @Override
    public String describe()
    {
        return "FROM ROOF TO ROOF " + getTarget() + " TIMES";
    }

    @Override
    public boolean trackClimb(ObstacleSprite building, float x)
    {
        boolean result = false;
        // The first contact only records the building and x.
        if (lastBuilding == null)
        {
            lastBuilding = building;
            lastX = x;
        }
        else if (lastBuilding == building)
        {
            float dis = x - lastX;
            lastX = x;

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
     * Clears both the building and x, unlike clearLastBuilding, which keeps x.
     */
    public void resetTrack()
    {
        lastBuilding = null;
        lastX = 0;
    }
}
