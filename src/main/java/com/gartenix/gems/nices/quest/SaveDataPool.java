/*
 * Keeps one shared pool of SaveData for the whole process. Both static methods lock on the class,
 * so only one thread uses the pool at a time.
 */
package com.gartenix.gems.nices.quest;

import com.badlogic.gdx.utils.Pool;

/**
 * Reuses SaveData objects. obtain() hands out a cleared one; release() takes it back.
 */
public final class SaveDataPool {

    private static final Pool<SaveData> POOL = new Pool<SaveData>() {
        @Override
        protected SaveData newObject() {
            return new SaveData();
        }
    };

    private SaveDataPool() {
    }

    public static synchronized SaveData obtain() {
        SaveData data = POOL.obtain();
        // Resets on the way out, so the caller always gets an empty, rewound object, whether it is
        // new or reused.
        data.reset();
        return data;
    }

    public static synchronized void release(SaveData data) {
        POOL.free(data);
    }
}
