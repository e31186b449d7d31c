// Stand-in for the AdColony SDK (an ad/billing/sign-in service, not rebuilt): only the members this project calls.
package com.jirbo.adcolony;

/** An ad of one zone. */
public class AdColonyAd {
    final String zoneId;

    AdColonyAd(String zoneId) {
        this.zoneId = zoneId;
    }

    /** 1 once the zone was configured (a video is always ready), else 0. */
    public int getAvailableViews() {
        return AdColony.zones.contains(zoneId) ? 1 : 0;
    }
}
