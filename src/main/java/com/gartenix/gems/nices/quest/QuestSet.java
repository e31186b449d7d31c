/*
 * Keeps two parallel lists: the id at index i belongs to the quest at index i. Only add and clear
 * change them, and both keep them in step. RewardInfo fills the set through add and writes the ids
 * next to each quest, so that saved progress can be matched back to the right quest.
 */
package com.gartenix.gems.nices.quest;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

/**
 * The quests of one level, each with a fixed id, plus what finishing the whole set pays: a
 * multiplier step (added to the score multiplier) or, when that is 0, an amount of coins.
 */
public class QuestSet {

    private final Array<Quest> quests = new Array<Quest>();
    private final IntArray ids = new IntArray();

    private int multiplier;
    private int coins;

    public Array<Quest> getQuests() {
        return quests;
    }

    /** Multiplier step granted when the set is finished. */
    public void setMultiplier(int multiplier) {
        this.multiplier = multiplier;
    }

    public int getMultiplier() {
        return multiplier;
    }

    /** Coins granted when the set is finished. */
    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getCoins() {
        return coins;
    }

    /** True when every quest of the set is completed (an empty set is not). */
    public boolean isCompleted() {
        // Stops false for an empty set, so a level without quests is never complete.
        if (quests.size == 0) {
            return false;
        }
        for (int i = 0; i < quests.size; i++) {
            if (!quests.get(i).isCompleted()) {
                return false;
            }
        }
        return true;
    }

    void add(int id, Quest quest) {
        ids.add(id);
        quests.add(quest);
    }

    int getId(int index) {
        return ids.get(index);
    }

    void clear() {
        quests.clear();
        ids.clear();
        // The rewards go back to 0, so a rebuilt level pays nothing unless its builder sets them
        // again.
        multiplier = 0;
        coins = 0;
    }
}
