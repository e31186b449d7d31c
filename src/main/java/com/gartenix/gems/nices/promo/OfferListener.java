/*
 * Receives the chosen offer index with a navigator to act on it.
 */
package com.gartenix.gems.nices.promo;

public interface OfferListener {

	void onSelected(int index, Navigator navigator);
}
