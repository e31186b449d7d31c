// Stand-in for the AdColony SDK (an ad/billing/sign-in service, not rebuilt): only the members this project calls.
package com.jirbo.adcolony;

/** Rewarded video ad. show() plays it through at once. */
public class AdColonyV4VCAd extends AdColonyAd {
    /** Reward amount reported for one completed video. */
    static final int REWARD_AMOUNT = 1;

    private AdColonyAdListener listener;

    public AdColonyV4VCAd(String zoneId) {
        super(zoneId);
    }

    public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Plays the video through on the calling thread: started, then a successful reward to every
     * V4VC listener, then attempt finished. Does nothing when no video is available.
     */
    public void show() {
        if (getAvailableViews() <= 0) {
            return;
        }
        if (listener != null) {
            listener.onAdColonyAdStarted(this);
        }
        AdColonyV4VCReward reward = new AdColonyV4VCReward(true, REWARD_AMOUNT);
        for (AdColonyV4VCListener l : AdColony.v4vcListeners) {
            l.onAdColonyV4VCReward(reward);
        }
        if (listener != null) {
            listener.onAdColonyAdAttemptFinished(this);
        }
    }
}
