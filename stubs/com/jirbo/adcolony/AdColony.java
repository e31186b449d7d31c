// Stand-in for the AdColony SDK (an ad/billing/sign-in service, not rebuilt): only the members this project calls.
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Static entry point: keeps the configured zones and the registered listeners. No network. */
public class AdColony {
    static final Set<String> zones = new HashSet<String>();
    static final List<AdColonyV4VCListener> v4vcListeners = new ArrayList<AdColonyV4VCListener>();

    /** Each configured zone has a video ready from now on. */
    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        for (String zone : zoneIds) {
            zones.add(zone);
        }
    }

    public static void addV4VCListener(AdColonyV4VCListener listener) {
        v4vcListeners.add(listener);
    }

    /** Availability never changes here (configured zones stay ready), so the listener is never called. */
    public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
    }

    public static void pause() {
    }

    public static void resume(Activity activity) {
    }
}
