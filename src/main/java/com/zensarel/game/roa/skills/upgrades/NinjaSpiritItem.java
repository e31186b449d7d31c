/*
 * Defines the NINJA SPIRIT shop item: it passes its maximum level and ID_NINJA_SPIRIT to Upgrade,
 * sets its display texts and reports a fixed value of 750.
 */
package com.zensarel.game.roa.skills.upgrades;

/**
 * Item 3, NINJA SPIRIT: the hero takes 25% less damage.
 * Consumable: the level is the number owned.
 */
public class NinjaSpiritItem extends Upgrade {

    public NinjaSpiritItem(int pMaxLevel) {
        super(pMaxLevel, ID_NINJA_SPIRIT);
        name = "NINJA SPIRIT";
        description = "TAKE 25% LESS DAMAGE FOR ONE RUN";
    }

    @Override
    public int getValue() {
        return 750;
    }
}
