/*
 * Defines the BORROWED TIME shop item: it passes its maximum level and ID_BORROWED_TIME to
 * Upgrade, sets its display texts and reports a fixed value of 750.
 */
package com.zensarel.game.roa.skills.upgrades;

/**
 * Item 4, BORROWED TIME: skill cooldowns run 1.25 times faster.
 * Consumable: the level is the number owned.
 */
public class BorrowedTimeItem extends Upgrade {

    public BorrowedTimeItem(int pMaxLevel) {
        super(pMaxLevel, ID_BORROWED_TIME);
        name = "BORROWED TIME";
        description = "SKILLS COOL DOWN 25% FASTER";
    }

    @Override
    public int getValue() {
        return 750;
    }
}
