/*
 * Defines the omnislash skill, which uses the same cost, cooldown and duration tables as blade
 * fury. extras is a six-entry array left at zero.
 */
package com.zensarel.game.roa.skills.types;

public class OmniSlashSkill extends Skill {

    public OmniSlashSkill(int pLevel) {
        super(5, Skill.TYPE_OMNISLASH);
        costs = new int[] { 500, 1500, 5000, 20000, 50000, 0 };

        values = new float[] { 80, 80, 75, 70, 65 };

        bonuses = new float[] { 6, 7, 8.5f, 10, 12 };

        extras = new int[6];

        title = "OMNISLASH";
        descriptionText = "Description";

        this.setLevel(pLevel);
    }

    @Override
    public String getDescription() {
        String ret;
        final int firstLevel = 1;

        // Before purchase the description is a tagline. After that it shows the next level's
        // duration gain over level 1; for example, level 1 reads bonuses[1] = 7, giving 16%, shown
        // as LVL.2.
        if (this.level <= 0) {
            ret = "SLASHING EVERY ENEMIES";
        } else {
            if (isMaxed()) {
                ret = "LVL." + MAX_LEVEL + ": " + (int) Math.floor(100 * (bonuses[bonuses.length - 1] - bonuses[0]) / bonuses[0]) + "% SKILL DURATION INCREASED";
            } else {
                int percent = (int) Math.floor(100 * (bonuses[this.level] - bonuses[0]) / bonuses[0]);
                ret = "LVL." + (firstLevel + this.level) + ": " + percent + "% SKILL DURATION INCREASED";
            }
        }

        return ret;
    }

}
