// Stand-in for the Vungle Publisher SDK (an ad/billing/sign-in service, not rebuilt): only the members this project calls.
package com.vungle.publisher;

public interface EventListener {
    void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);

    void onAdStart();

    void onAdEnd(boolean wasCallToActionClicked);

    void onCachedAdAvailable();

    void onAdUnavailable(String reason);
}
