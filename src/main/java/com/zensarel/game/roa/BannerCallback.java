/*
 * Adapts an engine Callback<Boolean> to AdManager.loadBanner and passes the flag on unchanged. The
 * stored activity is not read by either method.
 */
package com.zensarel.game.roa;

import com.gartenix.gems.nices.promo.AdManager;

import org.andengine.util.call.Callback;

/**
 * Receives the settings-load result and passes it to the banner loader.
 */
class BannerCallback implements Callback<Boolean> {

    final MainActivity activity;

    BannerCallback(MainActivity pHost) {
        activity = pHost;
    }

    @Override
    public void onCallback(Boolean pCallbackValue) {
        loadBanner(pCallbackValue);
    }

    public void loadBanner(Boolean pCallbackValue) {
        // Unboxing throws if the callback value is null.
        AdManager.loadBanner(pCallbackValue.booleanValue());
    }

}
