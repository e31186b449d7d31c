/*
 * Ad settings contract: style constants, market link, version, offer callback and refresh.
 */
package com.gartenix.gems.nices.promo;

public interface AdConfig2 {
    int STYLE_NONE = 0;
    int STYLE_TEXT = 1;
    int STYLE_IMAGE = 2;

    String getMarketLink();

    int getVersion();

    OfferListener getCallback();

    void refresh();
}
