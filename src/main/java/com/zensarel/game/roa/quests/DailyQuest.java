/*
 * Daily rotating quest whose kind, target and reward come from the daily play count and a round
 * number kept in Preferences. The constructor calls restore, which, depending on DailyPlayCheck's
 * status, starts a new quest, reloads the saved one or fails it. refresh repeats that status check
 * later without reloading. Progress arrives through checkProgress, which saves once the quest
 * finishes and marks it as passed, so the next new quest keeps the round. save stores the round
 * and the serialized quest.
 */
package com.zensarel.game.roa.quests;

import com.gartenix.gems.nices.quest.SaveData;
import com.gartenix.gems.nices.quest.SaveDataPool;
import com.gartenix.gems.nices.dailycheck.DailyPlayCheck;
import com.zensarel.game.roa.util.Preferences;

import java.util.Calendar;

public class DailyQuest extends BaseQuest
{

    private static final String QUEST_KEY = "DailyQuest_quest";
    private static final String QUEST_ROUND_KEY = "DailyQuest_quest_round";

    private static final String LAST_PASSED_KEY = "DailyQuest_last_passed";
    
    /**
     * Which quest kind is active, from 0 to 5; it is -1 only briefly while a new quest is being
     * built.
     */
    private int questIndex;

    /**
     * Difficulty step that feeds both the target and the reward.
     */
    private int round;

    /**
     * Set by startNewQuest and cleared at the start of getCountdown, so it reports whether that
     * countdown's refresh began a new quest.
     */
    private boolean needsReset;

    public DailyQuest()
    {
        setSlot(1);

        restore();
    }

    public int getQuestIndex()
    {
        return questIndex;
    }

    // time left until midnight as hh:mm:ss
    public String getCountdown()
    {
        needsReset = false;
        Calendar calendar = Calendar.getInstance();
        // Computes the time left until midnight, with each field shown as two digits; at 22:58:30
        // this gives 01:01:29.
        int h = 23 - calendar.get(Calendar.HOUR_OF_DAY);
        int m = 59 - calendar.get(Calendar.MINUTE);
        int s = 59 - calendar.get(Calendar.SECOND);

        refresh();

        StringBuilder sb = new StringBuilder();

        if (h < 10)
        {
            sb.append("0" + h);
        }
        else
        {
            sb.append(h);
        }

        sb.append(":");

        if (m < 10)
        {
            sb.append("0" + m);
        }
        else
        {
            sb.append(m);
        }

        sb.append(":");

        if (s < 10)
        {
            sb.append("0" + s);
        }
        else
        {
            sb.append(s);
        }

        return sb.toString();
    }

    public String getStatusText()
    {
        return isFinished() ? reward + " COINS OBTAINED" : getRewardText();
    }

    public String getRewardText()
    {
        return "REWARD: " + reward + " COINS";
    }

    @Override
    public String describe()
    {
        return "Kill " + getTarget() + " has id" + questIndex;
    }

    /**
     * Kinds 2 and 4 need 100 plus 50 per round, and every other index needs 200 plus 100 per
     * round, so index 2 in round 1 needs 150.
     */
    private int computeTarget(int index, int round)
    {
        int target;
        switch (index)
        {
        case 0:
            target = 200 + round * 100;
            break;
        case 1:
            target = 200 + round * 100;
            break;
        case 2:
            target = 100 + round * 50;
            break;
        case 3:
            target = 200 + round * 100;
            break;
        case 4:
            target = 100 + round * 50;
            break;
        case 5:
            target = 200 + round * 100;
            break;
        default:
            target = 200 + round * 100;
            break;
        }
        return target;
    }

    private int computeReward(int index, int round)
    {
        // The reward grows by 250 per index and 1500 per round, capped at 2000. Index 2 in round 0
        // pays 1000, while index 5 in round 1 computes 3250 and is capped to 2000.
        int reward = 500 + (index + round * 6) * 250;
        return reward <= 2000 ? reward : 2000;
    }

    public boolean isNeedsReset()
    {
        return needsReset;
    }

    @Override
    public String getProgressText()
    {
        return (isFinished() ? "DONE" : super.getProgressText());
    }

    // Save/Load
    @Override
    public void write(SaveData data)
    {
        // read must consume these same fields in the same order, after the base progress.
        super.write(data);
        data.put(questIndex);
        data.put(reward);
        data.put(getTarget());
    }

    @Override
    public void read(SaveData data)
    {
        super.read(data);
        questIndex = data.readInt();
        reward = data.readInt();
        setTarget(data.readInt());
    }

    private void restore()
    {
        DailyPlayCheck.checkDailyPlay();

        switch (DailyPlayCheck.getStatus())
        {
        case 1:
        case 2:
            // reset quest and compute new index
            startNewQuest();
            break;

        case 0:
        {
            // Status 0 reloads the stored quest, and with nothing stored a new quest is started.
            String save = Preferences.getInstance().getString(QUEST_KEY, null);
            if (save != null)
            {
                SaveData data = SaveDataPool.obtain();
                data.load(save);
                load(data);

                // The remaining fields are read only when the loaded data marks the quest
                // completed. A failure during that read is ignored and keeps whatever values were
                // set so far.
                if (isCompleted())
                {
                    try
                    {
                        read(data);
                    }
                    catch (Exception e)
                    {
                    }
                }
                SaveDataPool.release(data);
            }
            else
            {
                startNewQuest();
            }
        }
            break;

        // Status -1 fails the quest and zeroes its index, reward and progress.
        case -1:
            fail();
            questIndex = 0;
            reward = 0;
            progress = 0;
            break;
        }
    }

    /**
     * Same status handling as restore, except that status 0 keeps the quest as it is instead of
     * reloading.
     */
    public void refresh()
    {
        DailyPlayCheck.checkDailyPlay();

        switch (DailyPlayCheck.getStatus())
        {
        case -1:
            fail();
            questIndex = 0;
            reward = 0;
            progress = 0;
            break;
        case 0:
            // same day: the quest keeps its progress and completion, so it pays once
            break;
        case 2:
        case 1:
            // reset quest and compute new index
            startNewQuest();
            break;
        }
    }

    public void save()
    {
        Preferences.getInstance().putInt(QUEST_ROUND_KEY, round, false);

        Preferences.getInstance().putString(QUEST_KEY, serialize(), true);
    }

    public boolean checkProgress(int records, int checkIndex)
    {
        boolean result = false;
        // Progress reported for a different quest kind is ignored.
        if (checkIndex == questIndex)
        {
            result = addProgress(records);
        }

        // Only the call that finishes the quest marks the day as passed and saves.
        if (result)
        {
            Preferences.getInstance().putBoolean(LAST_PASSED_KEY, true, false);
            save();
        }

        return result;
    }

    public String serialize()
    {
        SaveData data = SaveDataPool.obtain();
        data.reset();
        // The completion flag goes first, ahead of the fields added by write.
        data.put(isCompleted());
        write(data);

        String save = data.toText();

        SaveDataPool.release(data);
        return save;
    }

    private void startNewQuest()
    {
        // Unless the last quest was passed, play tracking is reset and the round returns to 0.
        if (!Preferences.getInstance().getBoolean(LAST_PASSED_KEY, false))
        {
            DailyPlayCheck.resetPlay();
            Preferences.getInstance().putInt(QUEST_ROUND_KEY, 0, true);
            round = 0;
        }

        completed = false;
        failed = false;
        questIndex = -1;
        progress = 0;

        // The old saved quest is dropped and the passed mark is cleared before the new quest is
        // built.
        Preferences.getInstance().remove(QUEST_KEY, true);
        Preferences.getInstance().putBoolean(LAST_PASSED_KEY, false, false);

        needsReset = true;

        round = Preferences.getInstance().getInt(QUEST_ROUND_KEY, 0);

        int playCount = DailyPlayCheck.getPlayCount();

        // A negative play count is treated as 0. With 10 plays the index is 10 % 6 = 4.
        int plays = playCount < 0 ? 0 : playCount;
        // compute new index
        questIndex = plays % 6;

        int q = questIndex;

        if (q > 5)
        {
            q = 5;
        }

        setTarget(computeTarget(q, round));
        setReward(computeReward(q, round));

        // the round goes up on every fifth play
        if (plays > 0 && plays % 5 == 0)
        {
            // The round is raised after the target and reward are set, so it only affects the next
            // quest; with 5 plays the index is 5 and the round goes up by one.
            round++;
        }

        // Saved at once so the new quest survives a restart.
        save();
    }
}
