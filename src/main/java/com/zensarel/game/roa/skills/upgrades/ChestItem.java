package com.zensarel.game.roa.skills.upgrades;

/**
 * Item 2, SCORE BOOSTER: +5 to the score multiplier for the rest of the run.
 * Consumable: the level is the number owned.
 */
public class ChestItem extends Upgrade {

    public ChestItem(int pMaxLevel) {
        super(pMaxLevel, ID_CHEST);
        name = "SCORE BOOSTER";
        description = "+5 SCORE MULTIPLIER FOR ONE RUN";
    }

    @Override
    public int getValue() {
        return 1000;
    }
}
