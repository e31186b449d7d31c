/*
 * Defines the MEGA HEAD START shop item: it passes its maximum level and ID_MEGA_HEAD_START to
 * Upgrade, sets its display texts and reports a fixed value of 1500.
 */
package com.zensarel.game.roa.skills.upgrades;

/**
 * Item 1, MEGA HEAD START: a 16 s shielded dash at the start of a run.
 * Consumable: the level is the number owned.
 */
public class MegaHeadStartItem extends Upgrade {

    public MegaHeadStartItem(int pMaxLevel) {
        super(pMaxLevel, ID_MEGA_HEAD_START);
        name = "MEGA HEAD START";
        description = "DASH AHEAD FOR 16 SEC WITH A SHIELD";
    }

    @Override
    public int getValue() {
        return 1500;
    }
}
