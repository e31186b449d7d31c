/*
 * Defines the SCORE BOOSTER shop item: it passes its maximum level and ID_SCORE_BOOSTER to
 * Upgrade, sets its display texts and reports a fixed value of 1000.
 */
package com.zensarel.game.roa.skills.upgrades;

/**
 * Item 2, SCORE BOOSTER: +5 to the score multiplier for the rest of the run.
 * Consumable: the level is the number owned.
 */
public class ScoreBoosterItem extends Upgrade {

    public ScoreBoosterItem(int pMaxLevel) {
        super(pMaxLevel, ID_SCORE_BOOSTER);
        name = "SCORE BOOSTER";
        description = "+5 SCORE MULTIPLIER FOR ONE RUN";
    }

    @Override
    public int getValue() {
        return 1000;
    }
}
