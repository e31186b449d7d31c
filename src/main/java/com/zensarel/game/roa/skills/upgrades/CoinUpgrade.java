/*
 * Wraps a quest as a one-level upgrade: the name comes from the quest description and the value
 * from the quest value. The quest must be non-null, because setItem reads it immediately.
 */
package com.zensarel.game.roa.skills.upgrades;

import com.gartenix.gems.nices.quest.Quest;

public class CoinUpgrade extends Upgrade {

    private Quest item;

    private int missionNumber;

    public CoinUpgrade(Quest it) {
        super(0, ID_QUEST);
        setItem(it);
    }

    public int getMissionNumber() {
        return missionNumber;
    }

    public void setMissionNumber(int missionNumber) {
        this.missionNumber = missionNumber;
    }

    public Quest getItem() {
        return item;
    }

    private void setItem(Quest pItem) {
        item = pItem;

        name = item.getDescription();
        description = "mDescription";
        maxLevel = 1;
    }

    @Override
    public int getValue() {
        return item.getValue();
    }

    @Override
    public int addLevel(int pLevel) {
        return 0;
    }

}
