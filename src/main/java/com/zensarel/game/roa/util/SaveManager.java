/*
 * Keeps one eager singleton that writes Preferences on demand and then tells a single static
 * callback. The game's update loop can poll hasPendingSave and call saveNow. persist and restore
 * bracket background time: they write, then flip the Session's dismissed flag. The session step is
 * skipped while no session exists yet.
 */
package com.zensarel.game.roa.util;

import org.andengine.util.call.Callback;

/**
 * Debounced writer of the game's preferences: changes written with "now" false are pending
 * until the game's update loop calls saveNow().
 */
public class SaveManager {

    /** Version of the save format, stamped by Preferences.updateVersion. */
    static final int SAVE_VERSION = 1;

    private static final SaveManager instance = new SaveManager();

    /**
     * One listener for the whole process. A later setSaveCallback replaces it, and with null
     * saveNow only writes.
     */
    private static Callback<Void> saveCallback;

    private SaveManager() {
    }

    public static SaveManager getInstance() {
        return instance;
    }

    public static void setSaveCallback(Callback<Void> callback) {
        saveCallback = callback;
    }

    public boolean hasPendingSave() {
        Preferences prefs = Preferences.getInstance();
        // A store that does not exist yet counts as having nothing pending.
        return prefs != null && prefs.hasPendingWrites();
    }

    /**
     * Writes the pending changes, then tells the save callback.
     */
    public void saveNow() {
        // The write comes first, so the callback only ever runs after the changes are stored.
        Preferences.flush();
        if (saveCallback != null) {
            saveCallback.onCallback(null);
        }
    }

    public int getSaveVersion() {
        return SAVE_VERSION;
    }

    /**
     * Called when the game goes to the background: writes everything now and dismisses the
     * session.
     */
    public static void persist() {
        // Everything is written before the session is marked dismissed, so no pending change
        // outlives the move to the background.
        instance.saveNow();
        Session session = Session.getInstance();
        if (session != null) {
            session.setDismissed(true);
        }
    }

    /**
     * Called when the game comes back: the session is live again. Nothing needs re-reading,
     * since persist() left nothing pending.
     */
    public static void restore() {
        Session session = Session.getInstance();
        if (session != null) {
            session.setDismissed(false);
        }
    }
}
