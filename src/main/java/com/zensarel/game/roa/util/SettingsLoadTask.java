/*
 * Runs as an AsyncTask. doInBackground opens the Preferences store and checks connectivity on a
 * worker thread, and the Integer parameters are ignored. onPostExecute then passes the result to
 * the callback on the UI thread. The result is true exactly when EntityTint.isNetworkAvailable
 * reports no network.
 */
package com.zensarel.game.roa.util;

import android.os.AsyncTask;

import com.gartenix.gems.nices.activity.RGame;

import org.andengine.util.call.Callback;

/**
 * Loads the ad settings off the UI thread and hands the in-house flag to the callback on the UI
 * thread. In-house (the studio's own promotion) is chosen when no network ad can load, i.e.
 * when there is no connection.
 */
public class SettingsLoadTask extends AsyncTask<Integer, Void, Boolean> {

    private final Callback<Boolean> callback;

    public SettingsLoadTask(Callback<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Integer... params) {
        // Reading the store the first time loads its file from disk.
        Preferences.getInstance();
        return Boolean.valueOf(!EntityTint.isNetworkAvailable(RGame.getGameContext()));
    }

    @Override
    protected void onPostExecute(Boolean result) {
        callback.onCallback(result);
    }
}
