/*
 * Defines the shadow clones skill, using the shared cost, cooldown and duration tables plus a
 * per-level cloneChances table that getCloneCount reads. Its description follows the same pattern
 * as the other duration skills.
 */
package com.zensarel.game.roa.skills.types;

public class ShadowCloneSkill extends Skill {

    public ShadowCloneSkill(int pLevel) {
        super(5, Skill.TYPE_SHADOW);
        costs = new int[] { 500, 1500, 5000, 20000, 50000, 0 };

        values = new float[] { 80, 80, 75, 70, 65 };

        bonuses = new float[] { 6, 7, 8.5f, 10, 12 };

        cloneChances = new int[] { 10, 20, 40, 70, 90 };

        title = "SHADOW CLONES";
        descriptionText = "Description";

        this.setLevel(pLevel);
    }

    private int[] cloneChances;

    @Override
    public String getDescription() {
        String ret;
        final int firstLevel = 1;

        if (this.level <= 0) {
            ret = "BE INVINCIBLE & ABLE TO REGEN HP";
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

    /**
     * Reads the entry for the current level, not the next one: level 3 gives cloneChances[2] = 40.
     * Level 0, or any level above maxLevel, gives 0 instead of an out-of-range index.
     */
    public int getCloneCount() {
        if (this.level <= 0 || this.level > this.maxLevel) {
            return 0;
        }

        return cloneChances[level - 1];
    }

}
