package com.zensarel.game.roa;

import com.gartenix.gems.nices.promo.AdManager;

import org.andengine.util.call.Callback;

/**
 * Receives the settings-load result and passes it to the banner loader.
 */
class ToggleCallback implements Callback<Boolean> {

    final MainActivity activity;

    ToggleCallback(MainActivity pHost) {
        activity = pHost;
    }

    @Override
    public void onCallback(Boolean pCallbackValue) {
        applyToggle(pCallbackValue);
    }

    public void applyToggle(Boolean pCallbackValue) {
        // Unboxing throws if the callback value is null.
        AdManager.loadBanner(pCallbackValue.booleanValue());
    }

}
