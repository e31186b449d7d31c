/*
 * Singleton that sells a fixed list of packs through IabHelper. The constructor starts
 * asynchronous setup, and SetupListener records its outcome in setupDone. onSelected, gated on
 * setupDone, starts a PurchaseRunnable on a new thread. That runnable stores the caller's
 * Navigator and product id in these package-visible fields, which ConsumeListener later reads to
 * report the bought pack index. handleResult must receive the activity's results so the helper can
 * finish a launched purchase flow.
 */
package com.zensarel.game.roa.billing;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.Purchase;
import com.gartenix.gems.nices.promo.Navigator;
import com.gartenix.gems.nices.promo.OfferListener;

public class BillingManager implements OfferListener {

	private static final String PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	private static final String MSG_NOT_SUPPORTED = "In app purchase is not supported or there was a problem when initializing";
	
	private static final String MSG_CONSUME_FAILED = "Your purchase is completed, however there were a problem while consuming the purchase. Please try again (you do not have to pay again).";

	private static final String MSG_PURCHASE_FAILED = "Purchase failed";

	private static final String MSG_CONTACT_FAILED = "There was a problem when contacting with Google Play service";

	/**
	 * The position of an id in this array is the pack index that onSelected takes and
	 * ConsumeListener reports back through selectIndex.
	 */
	static final String[] PACK_IDS;
	static {
		PACK_IDS = new String[]{
				"com.gartenix.gems.nices.pack1",
				"com.gartenix.gems.nices.pack2",
				"com.gartenix.gems.nices.pack3",
				"com.gartenix.gems.nices.pack4",
		};
	}

	private static BillingManager instance;

	/**
	 * Stays false until setup reports success; until then onSelected shows the not-supported
	 * message and handleResult returns false.
	 */
	boolean setupDone;
	Navigator listener;
	/**
	 * Each purchase overwrites pendingProductId and listener, so only the most recent request is
	 * tracked.
	 */
	String pendingProductId;
	Activity activity;
	IabHelper helper;

	IabHelper.OnIabPurchaseFinishedListener purchaseListener;

	IabHelper.OnConsumeFinishedListener consumeListener;

	/**
	 * Must run before getInstance, which returns null until then; calling it again replaces the
	 * instance.
	 */
	public static void init(Activity activity) {
		instance = new BillingManager(activity);
	}

	public static BillingManager getInstance() {
		return instance;
	}

	private BillingManager(Activity activity) {
		this.activity = activity;
		helper = new IabHelper(activity, PUBLIC_KEY);
		helper.startSetup(new SetupListener(this));
		purchaseListener = new PurchaseListener(this);
		consumeListener = new ConsumeListener(this);
	}

	@Override
	public void onSelected(int index, Navigator listener) {
		if (!setupDone) {
			if (listener != null) {
				listener.openLink(MSG_NOT_SUPPORTED);
			}
			return;
		}
		// A new thread keeps the inventory query and purchase launch off the caller's thread.
		new Thread(new PurchaseRunnable(this, listener, index)).start();
	}

	public boolean handleResult(int requestCode, int resultCode, Intent data) {
		if (!setupDone) {
			return false;
		}
		return helper.handleActivityResult(requestCode, resultCode, data);
	}

	public void dispose() {
		if (helper != null) {
			helper.dispose();
		}
		// Nulling the helper makes a repeated dispose a no-op.
		helper = null;
	}

	void consumePurchase(Purchase purchase) {
		// The consume is posted to the activity's UI thread, even when requested from the purchase
		// thread.
		activity.runOnUiThread(new ConsumeRunnable(this, purchase));
	}

}
