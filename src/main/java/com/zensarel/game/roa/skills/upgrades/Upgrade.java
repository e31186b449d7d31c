/*
 * Base class for purchasable items whose level is stored in preferences under a key built from
 * prefId. Subclasses supply getValue, which SkillManager compares with the saved coins. load
 * restores the level, and the add methods raise it and optionally persist it. setLevel and the add
 * methods cap the level at maxLevel.
 */
package com.zensarel.game.roa.skills.upgrades;

import com.zensarel.game.roa.util.Preferences;

public abstract class Upgrade {
    public static final int ID_HEAD_START = 0;

    public static final int ID_MEGA_HEAD_START = 1;
    public static final int ID_SCORE_BOOSTER = 2;
    public static final int ID_NINJA_SPIRIT = 3;
    public static final int ID_BORROWED_TIME = 4;
    public static final int ID_QUEST = 5;

    protected String name;
    protected String description;
    protected int maxLevel;
    protected int level;
    protected int prefId;

    public Upgrade(final int pMaxLevel, final int pPrefId) {
        maxLevel = pMaxLevel;
        level = 0;
        prefId = pPrefId;
    }

    public int getPrefId() {
        return prefId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(final int pLevel) {
        // Caps the level at maxLevel but sets no lower bound, so a negative level is kept as
        // given.
        if (pLevel < maxLevel) {
            level = pLevel;
        } else {
            level = maxLevel;
        }
    }

    public int addLevel(final int pLevel) {
        return this.addLevelAndSave(pLevel, false);
    }

    public int addLevelAndSave(final int pLevel, boolean save) {
        // Adds first, then clamps: at level 0 with maxLevel 1, adding 3 leaves level 1. When
        // asked, both branches save the level.
        level += pLevel;
        if (level < maxLevel) {
            if (save) {
                Preferences.getInstance().putInt("ninjai_uq_" + prefId, level, true);
            }
            return level;
        } else {
            level = maxLevel;
            if (save) {
                Preferences.getInstance().putInt("ninjai_uq_" + prefId, level, true);
            }
            return level;
        }
    }

    public boolean isBelowMax() {
        return level < maxLevel;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void load() {
        // The stored value is used as is, without the cap that setLevel applies.
        level = Preferences.getInstance().getInt("ninjai_uq_" + prefId, 0);
    }

    public abstract int getValue();

}
