/*
 * Persists one more dismissal for the promoted app at the given row index. Once this count reaches
 * MAX_DISMISSES, AdManager drops the app from loaded promotions.
 */
package com.gartenix.gems.nices.promo;

import com.zensarel.game.roa.util.Preferences;

import org.andengine.util.call.Callback;

class PromoteCallback implements Callback<Void> {

	private final int dismissIndex;

	PromoteCallback(int pAppIndex) {
		dismissIndex = pAppIndex;
	}

	@Override
	public void onCallback(Void pParam) {
		recordDismiss(pParam);
	}

	/**
	 * The key must match exactly the one AdManager reads: the row name plus the same suffix.
	 */
	public void recordDismiss(Void pParam) {
		// increase dismiss number
		int dismiss = Preferences.getInstance().getInt(
				AdManager.promoteApps[dismissIndex][0] + "_dimiss", 0);
		Preferences.getInstance().putInt(
				AdManager.promoteApps[dismissIndex][0] + "_dimiss",
				++dismiss, true);
	}
}
