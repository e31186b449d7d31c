/*
 * Tracks a consecutive-day play streak in Preferences. checkDailyPlay reads the stored count and
 * last play time, compares the elapsed time and the calendar date with now, sets the static status
 * and playCount, and writes new values back. The count is stored under DailyPlayCheck_PLAY and the
 * time under DailyPlayCheck_TIME, and savePlayCount always writes both before a single flush.
 * hasPlayedToday runs a full check, so calling it can itself advance and save the streak, while
 * getPlayCount and getStatus only report what the last check left.
 */
package com.gartenix.gems.nices.dailycheck;

import com.zensarel.game.roa.util.DebugLog;
import com.zensarel.game.roa.util.Preferences;

import java.util.Date;

public class DailyPlayCheck {

    private static final String TAG = "DailyPlayCheck";

    public static final int STATE_INVALID = -1;
    public static final int STATE_SAME_DAY = 0;
    public static final int STATE_NEXT_DAY = 1;
    public static final int STATE_BROKEN = 2;

    /**
     * Reset to 0 at the start of every check and set from the count only on the next-day and
     * broken paths, so after a same-day check it reads 0 and after a clock-back check it reads -1.
     */
    private static int playCount = 0;
    private static int status;

    public static boolean checkDailyPlay() {
        boolean result = false;
        playCount = 0;
        int todayPlayCount = loadPlayCount();

        long lastPlayTime = getLastPlayTime();
        long currentTime = System.currentTimeMillis();
        long passedTime = currentTime - lastPlayTime;

        if (passedTime < 0) {
            // clock was set back before the last saved time
            playCount = -1;
            status = STATE_INVALID;
            Preferences.getInstance().putInt("DailyPlayCheck_PLAY", playCount, true);
        } else {
            // Counts whole 24-hour periods, truncated, so 47 hours gives 1.
            int daysBetween = daysBetween(lastPlayTime, currentTime);
            if (daysBetween < 0) {
                DebugLog.logError(TAG + "::hasDailyPlay() Daily reward has been hacked");
                playCount = -1;
                status = STATE_INVALID;
                Preferences.getInstance().putInt("DailyPlayCheck_PLAY", playCount, true);
            } else if (daysBetween == 0) {
                Date lastTime = new Date(lastPlayTime);
                Date today = new Date(currentTime);

                int lastYear = lastTime.getYear();
                int lastMonth = lastTime.getMonth();
                int lastDay = lastTime.getDate();

                int currentYear = today.getYear();
                int currentMonth = today.getMonth();
                int currentDay = today.getDate();

                // Fewer than 24 hours have passed, so the calendar fields decide: a later year,
                // month or day counts as a new day (23:00 then 08:00 the next morning gives day 6
                // > 5, a next-day result). Otherwise the saved time is kept, and a stored -1
                // (first run, where the default time is now) is lifted to 0.
                if (currentYear <= lastYear && currentMonth <= lastMonth
                        && currentDay <= lastDay) {
                    todayPlayCount = (todayPlayCount < 0) ? 0 : todayPlayCount;
                    savePlayCount(todayPlayCount, lastPlayTime);
                    status = STATE_SAME_DAY;
                } else {
                    status = STATE_NEXT_DAY;
                    todayPlayCount += 1;
                    playCount = todayPlayCount;
                    savePlayCount(playCount, currentTime);
                    result = true;
                }
            } else {

                // A gap of two or more days restarts the streak at -1 + 1 = 0, while a gap of
                // exactly one day turns a stored 3 into 4.
                if (daysBetween >= 2) {
                    status = STATE_BROKEN;
                    todayPlayCount = -1;
                } else {
                    status = STATE_NEXT_DAY;
                }

                todayPlayCount += 1;
                playCount = todayPlayCount;
                savePlayCount(playCount, currentTime);
                result = true;
            }
        }
        return result;
    }

    public static long getLastPlayTime() {
        return Preferences.getInstance().getLong("DailyPlayCheck_TIME", System.currentTimeMillis());
    }

    private static int loadPlayCount() {
        return Preferences.getInstance().getInt("DailyPlayCheck_PLAY", -1);
    }

    public static int getPlayCount() {
        return playCount;
    }

    /**
     * True only on the check that moves to a new day; a later call the same day finds the freshly
     * saved time and gets a same-day status.
     */
    public static boolean hasPlayedToday() {
        checkDailyPlay();
        return status == STATE_NEXT_DAY;
    }

    public static int getStatus() {
        return status;
    }

    public static void resetPlay() {
        playCount = -1;
        Preferences.getInstance().putInt("DailyPlayCheck_PLAY", playCount, true);
    }

    private static void savePlayCount(int value, long time) {
        Preferences.getInstance().putInt("DailyPlayCheck_PLAY", value, false);
        saveLastPlayTime(time);
        Preferences.flush();
    }

    private static int daysBetween(long from, long to) {
        long diff = to - from;
        return (int) (diff / (1000 * 60 * 60 * 24));
    }

    private static void saveLastPlayTime(long value) {
        Preferences.getInstance().putLong("DailyPlayCheck_TIME", value, false);
    }
}
