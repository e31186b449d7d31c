/*
 * Wraps one SharedPreferences file and keeps unsaved changes in a pending map, which the getters
 * check before the file. A put either commits its key at once or waits in pending until flush
 * calls writePending, which commits them all in one edit. The shared instance is made on first use
 * from RGame or by init, which also stamps the Session key. On top of this it counts daily video
 * rewards by day number and stores the save version.
 */
package com.zensarel.game.roa.util;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartenix.gems.nices.activity.RGame;

/**
 * The game's key-value store over SharedPreferences. The last argument of every put and of
 * remove says whether to write now; otherwise the change waits in memory until flush(). Getters
 * see waiting changes.
 */
public class Preferences {

    static final String FILE_NAME = "roa_prefs";
    /** Day (see today()) and number of the video rewards taken on that day. */
    static final String KEY_VIDEO_DAY = "daily_video_day";
    static final String KEY_VIDEO_COUNT = "daily_video_count";
    static final String KEY_SAVE_VERSION = "save_version";
    static final String KEY_SESSION = "session_key";

    /** Marks a waiting remove. */
    private static final Object REMOVED = new Object();

    private static Preferences instance;

    private final SharedPreferences prefs;
    /** Changes not yet written, in key order of no importance. */
    private final Map<String, Object> pending = new HashMap<String, Object>();

    Preferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Created on first use from the running game activity.
     */
    public static synchronized Preferences getInstance() {
        // Needs the game activity to exist, since init opens its SharedPreferences.
        if (instance == null) {
            init(RGame.getGameContext());
        }
        return instance;
    }

    /**
     * Opens the store of the given context as the shared instance and stamps it with the
     * running session's key.
     */
    static synchronized Preferences init(Context context) {
        instance = new Preferences(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE));
        Session session = Session.getInstance();
        if (session != null) {
            // Written at once, so the key is stored even if flush is never called.
            instance.putString(KEY_SESSION, session.getKey(), true);
        }
        return instance;
    }

    /**
     * Writes every waiting change.
     */
    public static void flush() {
        Preferences prefs;
        // Only the read of instance takes the class lock; writePending locks the instance itself,
        // so committing does not block getInstance.
        synchronized (Preferences.class) {
            prefs = instance;
        }
        if (prefs != null) {
            prefs.writePending();
        }
    }

    public synchronized int getInt(String key, int defValue) {
        Object value = pending.get(key);
        if (value != null) {
            // The waiting value must have been put with the matching type: an Integer waiting
            // under a key read by getLong makes the cast throw ClassCastException.
            return value == REMOVED ? defValue : (Integer) value;
        }
        return prefs.getInt(key, defValue);
    }

    public synchronized long getLong(String key, long defValue) {
        Object value = pending.get(key);
        if (value != null) {
            return value == REMOVED ? defValue : (Long) value;
        }
        return prefs.getLong(key, defValue);
    }

    public synchronized boolean getBoolean(String key, boolean defValue) {
        Object value = pending.get(key);
        if (value != null) {
            return value == REMOVED ? defValue : (Boolean) value;
        }
        return prefs.getBoolean(key, defValue);
    }

    public synchronized String getString(String key, String defValue) {
        Object value = pending.get(key);
        if (value != null) {
            return value == REMOVED ? defValue : (String) value;
        }
        return prefs.getString(key, defValue);
    }

    public void putInt(String key, int value, boolean now) {
        put(key, Integer.valueOf(value), now);
    }

    public void putLong(String key, long value, boolean now) {
        put(key, Long.valueOf(value), now);
    }

    public void putBoolean(String key, boolean value, boolean now) {
        put(key, Boolean.valueOf(value), now);
    }

    /** A null value removes the key, as SharedPreferences does. */
    public void putString(String key, String value, boolean now) {
        put(key, value != null ? value : REMOVED, now);
    }

    public void remove(String key, boolean now) {
        put(key, REMOVED, now);
    }

    /**
     * Writing now writes this key alone; other waiting changes keep waiting for flush().
     */
    private synchronized void put(String key, Object value, boolean now) {
        if (now) {
            // The waiting value is dropped first so that a getter cannot return it in place of the
            // value just written.
            pending.remove(key);
            SharedPreferences.Editor editor = prefs.edit();
            write(editor, key, value);
            editor.commit();
        } else {
            pending.put(key, value);
        }
    }

    private synchronized void writePending() {
        if (pending.isEmpty()) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, Object> entry : pending.entrySet()) {
            write(editor, entry.getKey(), entry.getValue());
        }
        pending.clear();
        editor.commit();
    }

    /** True while some change waits for flush(). */
    synchronized boolean hasPendingWrites() {
        return !pending.isEmpty();
    }

    private static void write(SharedPreferences.Editor editor, String key, Object value) {
        if (value == REMOVED) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Only the put methods above fill pending, so anything that is not REMOVED, Integer,
            // Long or Boolean is a String.
            editor.putString(key, (String) value);
        }
    }

    // Daily video rewards

    /**
     * Number of video rewards taken today; 0 on a day with none yet.
     */
    public synchronized int getDailyVideoCount() {
        // Example: a stored day of 5036 with today() at 5037 gives 0 whatever the stored count;
        // the default of -1 never matches a real day.
        if (getInt(KEY_VIDEO_DAY, -1) != today()) {
            return 0;
        }
        return getInt(KEY_VIDEO_COUNT, 0);
    }

    /** Same value as getDailyVideoCount(). */
    public int getRewardCount() {
        return getDailyVideoCount();
    }

    /**
     * Counts one more video reward for today; the first of a new day starts again from one.
     */
    public synchronized void consumeReward() {
        // On a new day getDailyVideoCount reads 0, so the new day is stored with a count of 1;
        // both keys are committed at once.
        int count = getDailyVideoCount() + 1;
        putInt(KEY_VIDEO_DAY, today(), true);
        putInt(KEY_VIDEO_COUNT, count, true);
    }

    /** The local calendar day, e.g. 2024 * 1000 + 36 for 5 February 2024. */
    static int today() {
        Calendar now = Calendar.getInstance();
        // The day of the year is at most 366, so year * 1000 keeps each day's number unique; the
        // code only compares it for equality.
        return now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
    }

    // Save version and session key

    /**
     * The save format version last stamped; a store never stamped counts as the current one.
     */
    public Integer getSavedVersion() {
        // The int is boxed, so the result is never null.
        return getInt(KEY_SAVE_VERSION, SaveManager.SAVE_VERSION);
    }

    public void updateVersion() {
        putInt(KEY_SAVE_VERSION, SaveManager.getInstance().getSaveVersion(), true);
    }

    /**
     * Key of the session that opened this store (see init).
     */
    public String getSavedKey() {
        // Null when no Session existed at init.
        return getString(KEY_SESSION, null);
    }
}
