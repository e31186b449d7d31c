/*
 * Defines the HEAD START shop item: it passes its maximum level and ID_HEAD_START to Upgrade, sets
 * its display texts and reports a fixed value of 500.
 */
package com.zensarel.game.roa.skills.upgrades;

/**
 * Item 0, HEAD START: an 8 s shielded dash at the start of a run.
 * Consumable: the level is the number owned.
 */
public class HeadStartItem extends Upgrade {

    public HeadStartItem(int pMaxLevel) {
        super(pMaxLevel, ID_HEAD_START);
        name = "HEAD START";
        description = "DASH AHEAD FOR 8 SEC WITH A SHIELD";
    }

    @Override
    public int getValue() {
        return 500;
    }
}
