/*
 * Holds the current level and the running multiplier, and rebuilds the one QuestSet for that level
 * through the subclass's buildLevel. load runs in the constructor: it reads the preferences,
 * builds the level, then restores each quest's saved progress where the level and the ids still
 * match. nextLevel adds the finished set's step to the bonus, builds the next set and saves
 * everything. save writes the level, the bonus and a SaveData text of the quests to the
 * preferences.
 */
package com.gartenix.gems.nices.quest;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The mission levels: one quest set per level, built by the subclass. Finishing every quest of the
 * current set moves to the next level and raises the score multiplier (or pays coins). The level,
 * the multiplier and the quests' progress are kept in the Context's preferences.
 */
public abstract class RewardInfo {

    private static final String PREFS_NAME = "RewardInfo";
    private static final String LEVEL_KEY = "RewardInfo_level";
    private static final String BONUS_KEY = "RewardInfo_bonus";
    private static final String QUESTS_KEY = "RewardInfo_quests";

    private final SharedPreferences preferences;
    private final int levelCount;
    private final QuestSet questSet = new QuestSet();

    private int level;
    private int bonus;

    public RewardInfo(Context context, int levelCount) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.levelCount = levelCount;
        // buildLevel runs from here, before the subclass constructor body, so it cannot rely on
        // fields that body sets.
        load();
    }

    public int getLevelCount() {
        return levelCount;
    }

    /** Whether level indexes past the count wrap around to the start. */
    public boolean isCycling() {
        return true;
    }

    /** Builds the quest set of a level into the (already cleared) set. */
    protected void selectLevel(int levelIndex) {
        // With levelCount 5, level 7 builds level 2. levelCount must be positive, because % 0
        // throws ArithmeticException.
        buildLevel(isCycling() ? levelIndex % levelCount : levelIndex);
    }

    protected abstract void buildLevel(int levelIndex);

    protected void addQuest(int id, Quest quest) {
        questSet.add(id, quest);
    }

    public QuestSet getQuestSet() {
        return questSet;
    }

    public boolean isEmpty() {
        return questSet.getQuests().size == 0;
    }

    /** The current level index. */
    public int getProgress() {
        return level;
    }

    /** The last level of the table. */
    public int getGoal() {
        return levelCount - 1;
    }

    /** The current score multiplier. */
    public int getBonus() {
        return bonus;
    }

    /** The score multiplier once the current set is finished. */
    public int getMultiplier() {
        return bonus + questSet.getMultiplier();
    }

    /** True when every quest of the current set is completed. */
    public boolean isLevelCompleted() {
        return questSet.isCompleted();
    }

    /**
     * Moves to the next level: adds the finished set's multiplier step to the bonus, builds the
     * next set with fresh quests and saves. Read getQuestSet().getCoins() first for the coins the
     * finished set pays.
     */
    public void nextLevel() {
        // The step is added before the rebuild, because clear sets the set's multiplier back to 0.
        // For example, bonus 1 with a step of 1 gives 2.
        bonus += questSet.getMultiplier();
        level++;
        buildCurrentLevel();
        save();
    }

    /** Reads the level and multiplier, builds that level and restores its quests' progress. */
    private void load() {
        level = preferences.getInt(LEVEL_KEY, 0);
        // With no save, the multiplier starts at 1.
        bonus = preferences.getInt(BONUS_KEY, 1);
        buildCurrentLevel();

        String text = preferences.getString(QUESTS_KEY, null);
        if (text == null) {
            // With nothing saved, the freshly built quests keep their initial state.
            return;
        }
        SaveData data = SaveDataPool.obtain();
        data.load(text);
        // The saved quests belong to one level; another level's data is ignored.
        if (data.readInt() == level) {
            int count = data.readInt();
            // Bounded by both the saved count and the current set's size. The first id that does
            // not match stops the restore, so later quests stay fresh. Saved ids [7,9] against
            // current ids [7,4] restore only quest 0.
            for (int i = 0; i < count && i < questSet.getQuests().size; i++) {
                if (data.readInt() != questSet.getId(i)) {
                    break;
                }
                questSet.getQuests().get(i).load(data);
            }
        }
        SaveDataPool.release(data);
    }

    /** Writes the level, the multiplier and every quest of the current set. */
    public void save() {
        SaveData data = SaveDataPool.obtain();
        // The level is written into the text as well, so that load can reject quests saved for
        // another level.
        data.put(level);
        data.put(questSet.getQuests().size);
        for (int i = 0; i < questSet.getQuests().size; i++) {
            // Each quest's id comes before its data, matching the check in load.
            data.put(questSet.getId(i));
            questSet.getQuests().get(i).save(data);
        }
        // commit writes synchronously, so the state is stored when save returns.
        preferences.edit()
                .putInt(LEVEL_KEY, level)
                .putInt(BONUS_KEY, bonus)
                .putString(QUESTS_KEY, data.toText())
                .commit();
        SaveDataPool.release(data);
    }

    private void buildCurrentLevel() {
        // The set is cleared first, because buildLevel only adds quests.
        questSet.clear();
        selectLevel(level);
    }
}
