/*
 * Defines the blade fury skill, with cooldowns from 80 to 65 and durations from 6 to 12 seconds.
 * Before purchase its description is a tagline; after that it shows the next level's duration gain
 * over level 1.
 */
package com.zensarel.game.roa.skills.types;

public class BladeFurySkill extends Skill {

    public BladeFurySkill(int pLevel) {
        super(5, Skill.TYPE_BLADE_FURY);
        costs = new int[] { 500, 1500, 5000, 20000, 50000, 0 };

        values = new float[] { 80, 80, 75, 70, 65 };

        bonuses = new float[] { 6, 7, 8.5f, 10, 12 };

        title = "BLADE FURY";
        descriptionText = "Description";

        this.setLevel(pLevel);
    }

    @Override
    public String getDescription() {
        String ret;

        if (this.level <= 0) {
            ret = "GET SURROUNDED BY A BLADESTORM";
        } else {
            if (isMaxed()) {
                ret = "LVL." + maxLevel + ": " + (int) Math.floor(100 * (bonuses[bonuses.length - 1] - bonuses[0]) / bonuses[0]) + "% SKILL DURATION INCREASED";
            } else {
                // At level 2 this reads bonuses[2] = 8.5, giving floor(100 × 2.5 / 6) = 41%, shown
                // as LVL.3. When maxed it reads 12 and shows 100%.
                int percent = (int) Math.floor(100 * (bonuses[this.level] - bonuses[0]) / bonuses[0]);
                ret = "LVL." + (1 + this.level) + ": " + percent + "% SKILL DURATION INCREASED";
            }
        }

        return ret;
    }

}
