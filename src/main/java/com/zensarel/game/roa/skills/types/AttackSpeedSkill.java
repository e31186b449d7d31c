/*
 * Defines the attack speed skill. Its values are seconds between attacks, falling from 0.56 to 0.3
 * over five levels, and its description previews the level to buy next.
 */
package com.zensarel.game.roa.skills.types;

public class AttackSpeedSkill extends Skill {

    public AttackSpeedSkill(int pLevel) {
        super(5, Skill.TYPE_ATTACK_SPEED);
        costs = new int[] { 500, 1500, 5000, 20000, 50000, 0 };

        values = new float[] { 0.560f, 0.520f, 0.450f, 0.390f, 0.3f };

        bonuses = new float[] { 0, 0, 0, 0, 0 };

        title = "ATTACK SPEED";
        descriptionText = "Description";

        this.setLevel(pLevel);
    }

    @Override
    public String getDescription() {
        String ret;
        float v;

        final int firstLevel = 1;

        // The percent measures how much faster than the 0.6 base the attack is. At level 1 the
        // text reads values[1] = 0.52 and shows LVL.2 with floor(100 × 0.08 / 0.52) = 15%; when
        // maxed it reads 0.3 and shows 100%.
        if (isMaxed()) {
            v = values[values.length - 1];
            ret = "LVL." + MAX_LEVEL + ": " + (int) Math.floor(100 * (Skill.BASE_ATTACK_SPEED - v) / v) + "% ATTACK SPEED INCREASED";
        } else if (this.level <= 0) {
            v = values[0];
            ret = "LVL." + firstLevel + ": " + (int) Math.floor(100 * (Skill.BASE_ATTACK_SPEED - v) / v) + "% ATTACK SPEED INCREASED";
        } else {
            v = values[this.level];
            ret = "LVL." + (firstLevel + this.level) + ": " + (int) Math.floor(100 * (Skill.BASE_ATTACK_SPEED - v) / v) + "% ATTACK SPEED INCREASED";
        }
        return ret;
    }

}
