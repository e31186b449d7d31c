/*
 * Defines the bounty hunter skill. Its value and bonus tables are all zero, and it instead uses
 * bountyChances, a coin-doubling chance rising from 10 to 100 percent over five levels.
 */
package com.zensarel.game.roa.skills.types;

public class BountyHunterSkill extends Skill {

    public BountyHunterSkill(int pLevel) {
        super(5, Skill.TYPE_BOUNTY);
        costs = new int[] { 500, 1500, 5000, 20000, 50000, 0 };

        values = new float[] { 0, 0, 0, 0, 0 };

        bonuses = new float[] { 0, 0, 0, 0, 0 };

        bountyChances = new int[] { 10, 25, 45, 70, 100 };

        title = "BOUNTY HUNTER";
        descriptionText = "Description";

        this.setLevel(pLevel);
    }

    private int[] bountyChances;

    @Override
    public String getDescription() {
        String ret;
        if (isMaxed()) {
            ret = "LVL." + maxLevel + ": " + bountyChances[4] + "% CHANCE TO DOUBLE COINS";
        } else if (this.level == 0) {
            ret = "LVL." + (1 + this.level) + ": " + bountyChances[0] + "% CHANCE TO DOUBLE COINS";
        } else {
            ret = "LVL." + (1 + this.level) + ": " + bountyChances[this.level] + "% CHANCE TO DOUBLE COINS";
        }
        return ret;
    }

    /**
     * Returns the chance in effect now: 0 before purchase, otherwise bountyChances[level − 1], so
     * level 2 gives 25. The maxed branch returns 100, the same entry level 5 would read.
     */
    public int getBountyChance() {
        if (this.level <= 0) {
            return 0;
        }

        if (this.isMaxed()) {
            return bountyChances[4];
        } else {
            return bountyChances[level - 1];
        }
    }

}
