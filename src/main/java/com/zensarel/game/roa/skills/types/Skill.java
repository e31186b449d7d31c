/*
 * Base class for the five skills. Subclasses fill costs, values and bonuses, and a level from 1 to
 * maxLevel selects values[level − 1] as the cooldown and bonuses[level − 1] as the duration. The
 * level is stored in preferences under a key built from prefId, which each subclass sets to its
 * TYPE constant. costs is indexed by the level itself, so it has one more entry than there are
 * levels.
 */
package com.zensarel.game.roa.skills.types;

import com.zensarel.game.roa.util.Preferences;

public abstract class Skill {

    public static final int TYPE_ATTACK_SPEED = 0;
    public static final int TYPE_SHADOW = 1;
    public static final int TYPE_OMNISLASH = 2;
    public static final int TYPE_BLADE_FURY = 3;
    public static final int TYPE_BOUNTY = 4;

    public static final float BASE_ATTACK_SPEED = 0.6f;
    public static final int NO_LEVEL = -1;
    public static final int MAX_LEVEL = 5;

    protected int[] costs;
    protected float[] bonuses;
    protected float[] values;
    protected int[] extras;

    protected int level;
    protected float currentValue;
    protected float currentBonus;

    protected String title;
    protected String descriptionText;

    protected int maxLevel;
    protected int prefId;

    public Skill(int pMaxLevel, int prefId) {
        maxLevel = pMaxLevel;
        this.prefId = prefId;
    }

    public void setLevel(int pLevel) {
        // Out-of-range levels, including 0, are ignored, leaving the level and current values as
        // they were.
        if (pLevel <= 0 || pLevel > maxLevel) {
            return;
        }
        level = pLevel;
        currentValue = values[level - 1];
        currentBonus = bonuses[level - 1];
    }

    public int addLevelQuietly(int pLevel) {
        return this.addLevelAndSave(pLevel, false);
    }

    public int addLevelAndSave(int pLevel, boolean save) {
        // A change that would leave the range 1..maxLevel is dropped entirely; for example, adding
        // 1 at level 5 keeps level 5. The level is still saved when asked, and the return value is
        // the level after the call.
        if ((level + pLevel) > 0 && (level + pLevel) <= maxLevel) {
            level += pLevel;
            currentValue = values[level - 1];
            currentBonus = bonuses[level - 1];
            if (save) {
                Preferences.getInstance().putInt("ninjai_pul_" + prefId, level, true);
            }
            return level;
        }
        if (save) {
            Preferences.getInstance().putInt("ninjai_pul_" + prefId, level, true);
        }
        return level;
    }

    public void loadLevel() {
        level = Preferences.getInstance().getInt("ninjai_pul_" + prefId, 0);

        // Only attack speed gets a default at level 0, the 0.6 base interval. Other skills at
        // level 0 keep their current values unchanged.
        if (this.prefId == TYPE_ATTACK_SPEED && level <= 0) {
            this.currentValue = BASE_ATTACK_SPEED;
            this.currentBonus = 0;
        }

        if (level > 0 && level <= maxLevel) {
            currentValue = values[level - 1];
            currentBonus = bonuses[level - 1];
        }
    }

    public int getLevel() {
        return level;
    }

    public boolean isMaxed() {
        return level >= maxLevel;
    }

    /**
     * Seconds before the skill can be used again (80 down to 65 with the level); for attack speed,
     * the seconds between attacks.
     */
    public float getCooldown() {
        return currentValue;
    }

    /**
     * Seconds the skill lasts at its level, for example 8.5 at level 3.
     */
    public float getDuration() {
        return currentBonus;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return descriptionText;
    }

    /**
     * 0 at max level, where there is no next level to buy.
     */
    public int getCost() {
        return costs[level];
    }

}
