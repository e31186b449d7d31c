/*
 * Save callback registered with SaveManager in registerCallbacks. On each call it does nothing
 * while the manager has a pending save; otherwise it calls Preferences.updateVersion when
 * EntityTint.isSameVersion accepts the saved version against the manager's save version.
 */
package com.zensarel.game.roa;

import com.zensarel.game.roa.util.EntityTint;
import com.zensarel.game.roa.util.Preferences;
import com.zensarel.game.roa.util.SaveManager;

import org.andengine.util.call.Callback;

class SaveCallback implements Callback<Void> {

    final MainActivity activity;

    SaveCallback(MainActivity pHost) {
        activity = pHost;
    }

    @Override
    public void onCallback(Void pCallbackValue) {
        saveIfNeeded(pCallbackValue);
    }

    public void saveIfNeeded(Void pCallbackValue) {
        SaveManager manager = SaveManager.getInstance();

        // The null checks on both singletons mean that, if either does not exist yet, the callback
        // does nothing.
        if (manager != null && !manager.hasPendingSave()) {
            Preferences prefs = Preferences.getInstance();
            if (prefs != null && EntityTint.isSameVersion(prefs.getSavedVersion(),
                    manager.getSaveVersion())) {
                prefs.updateVersion();
            }
        }
    }

}
