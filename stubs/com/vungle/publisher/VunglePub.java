// Stand-in for the Vungle Publisher SDK (an ad/billing/sign-in service, not rebuilt): only the members this project calls.
package com.vungle.publisher;

import android.content.Context;

/** Singleton publisher. After init a video is cached; playAd plays it through at once. No network. */
public class VunglePub {
    /** Length reported for the played video, in milliseconds. */
    static final int VIDEO_DURATION_MS = 15000;

    private static final VunglePub instance = new VunglePub();

    private boolean initialized;
    private EventListener listener;

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        initialized = true;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public boolean isCachedAdAvailable() {
        return initialized;
    }

    /**
     * On the calling thread: start, a completed view of the whole video, then end; or, with nothing
     * cached, unavailable.
     */
    public void playAd(AdConfig config) {
        // With no listener nothing is played; the SDK plays the ad whether or not an event
        // listener is set.
        if (listener == null) {
            return;
        }
        if (!isCachedAdAvailable()) {
            listener.onAdUnavailable("No cached ad");
            return;
        }
        listener.onAdStart();
        listener.onVideoView(true, VIDEO_DURATION_MS, VIDEO_DURATION_MS);
        listener.onAdEnd(false);
    }
}
