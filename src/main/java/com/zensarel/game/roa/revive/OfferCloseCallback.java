/*
 * Callback given only to the offer created with SPONSORED_TYPE in RewardOffersScene. It casts the
 * item it receives to RewardItem and then calls TapjoyUtils.showOffers.
 */
package com.zensarel.game.roa.revive;

import com.gartenix.gems.nices.promo.TapjoyUtils;
import com.zensarel.game.roa.skills.rewards.RewardItem;

import org.andengine.util.call.Callback;

class OfferCloseCallback implements Callback {
	final RewardOffersScene owner;

	OfferCloseCallback(RewardOffersScene owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onCallback(Object item) {
		onOfferClosed((RewardItem) item);
	}

	public void onOfferClosed(RewardItem item) {
		TapjoyUtils.showOffers();
	}
}
