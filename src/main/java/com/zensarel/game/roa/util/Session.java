/*
 * Keeps one Session per process, with a random UUID key and a dismissed flag that is set around
 * background time. start creates it once, and later calls return the same object. Access to the
 * instance and to the flag is synchronized, so callers on different threads see one value.
 */
package com.zensarel.game.roa.util;

import java.util.UUID;

/**
 * One run of the app, started by Bootstrap.init. It is dismissed while the game is in the
 * background (SaveManager.persist until SaveManager.restore).
 */
public class Session {

    private static Session instance;

    private final String key;
    private boolean dismissed;

    private Session(String key) {
        this.key = key;
    }

    /** Null before Bootstrap.init. */
    public static synchronized Session getInstance() {
        return instance;
    }

    /** Starts the run's session once; later calls keep it. */
    static synchronized Session start() {
        if (instance == null) {
            instance = new Session(UUID.randomUUID().toString());
        }
        return instance;
    }

    /**
     * Needs no lock: key is final and set only in the constructor.
     */
    public String getKey() {
        return key;
    }

    public synchronized boolean isDismissed() {
        return dismissed;
    }

    synchronized void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }
}
