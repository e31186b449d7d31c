/*
 * Shop panel listing reward offers in a scrolling grid. The constructor builds a fixed list of
 * RewardItem entries, loads each one and binds them to the grid through SlotAdapter and
 * ItemGridLayout, giving slot 0 to the VideoRewardPanel. A static instance pointer lets code
 * elsewhere record the offer in progress and later check it against the shop's coin text, firing
 * the onClosed callback when it applies. refresh fires the same callback and asks the video panel
 * for a new video.
 */
package com.zensarel.game.roa.revive;

import com.badlogic.gdx.utils.Array;
import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.ui.list.RecyclingAdapter;
import com.gartenix.gems.nices.ui.list.RecyclingGrid;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.menu.ShopScene;
import com.zensarel.game.roa.skills.rewards.RewardItem;
import com.zensarel.game.roa.util.EntityTint;
import com.zensarel.game.roa.ads.ItemCard;
import com.zensarel.game.roa.ads.VideoRewardPanel;

import org.andengine.util.call.Callback;

public class RewardOffersScene extends ShopPanel {
	
	/**
	 * Type ids passed to RewardItem.create. Only the first three are public, and the values do not
	 * follow list order.
	 */
	public static final int SPONSORED_TYPE = 0;
	public static final int LIKE_TYPE = 1;
	public static final int REVIEW_TYPE = 6;
	private static final int DJ_DRUM_TYPE = 2;
	private static final int FISH_HUNTER_TYPE = 3;
	private static final int GOLD_MINER_TYPE = 4;
	private static final int VS_ZOMBIE_TYPE = 5;
	
	private static final int DAILY_VIDEO_TYPE = 7;

	/**
	 * Holds the most recently constructed scene; the static offer methods act on it and do nothing
	 * while it is null.
	 */
	private static RewardOffersScene instance;
	private RewardItem currentOffer;
	private ShopScene callback;
	Array<RewardItem> offers;
	
	/**
	 * Built as an ItemCountCallback over this scene and run by fireCallback with a null argument.
	 */
	Callback<Void> onClosed;
	
	// grid
	RecyclingAdapter<ItemCard> offerPageSource;
	RecyclingGrid<ItemCard> offerList;

	VideoRewardPanel offerPanel;

	public RewardOffersScene(ShopScene callback) {
		this.callback = callback; 
		
		offers = new Array<RewardItem>();
		// Entry order sets grid slot order, and the first entry sits at index 0, the slot whose
		// item is set to offerPanel below. OfferCloseCallback is passed only with the
		// SPONSORED_TYPE entry.
		offers.add(RewardItem.create(DAILY_VIDEO_TYPE, null, "DAILY VIDEO",         "",                              "i_watch.png", 0, 0, null,               null,                   null, "b_watch", "b_watch", false));
		offers.add(RewardItem.create(GOLD_MINER_TYPE,  "key_003", "Gold Miner 2017",  "INSTALL N RUN TO GET       %d", "i_panda_run.png", 2, 2000, null,   "com.example.minergame", null,                "b_get", "b_get", true));
		offers.add(RewardItem.create(DJ_DRUM_TYPE,     "key_002", "Dj Drum Pad 24",   "INSTALL N RUN TO GET       %d", "i_zombieage2.png", 2, 2000, null,  "com.example.drumpad", null,        "b_get", "b_get", true));
		offers.add(RewardItem.create(VS_ZOMBIE_TYPE,   "key_004", "VS Zombie 2",      "INSTALL N RUN TO GET       %d", "i_mop.png",  2, 1000, null,        "com.example.zombiegame", null,         "b_get", "b_get", true));
		offers.add(RewardItem.create(FISH_HUNTER_TYPE, "key_005", "Fish Hunter 2017", "INSTALL N RUN TO GET       %d", "i_panda.png",  2, 500, null, "com.example.fishgame",       null, "b_get", "b_get", true));
		offers.add(RewardItem.create(SPONSORED_TYPE,   null, "SPONSORED GAMES", "INSTALL N RUN TO EARN COINS", "i_install.png", 0, 0, null,  null,              new OfferCloseCallback(this), "b_get",  "b_get",  false));
		offers.add(RewardItem.create(LIKE_TYPE,        "key_fb_reward", "Fish Hunter 2017", "LIKE TO GET       %d",       "i_zensarel.png", 1, 500, EntityTint.buildLink(""),   null,           null, "b_like", "b_liked", false));
		offers.add(RewardItem.create(REVIEW_TYPE,      "key_001",       "GAME REVIEW",      "HELP US TO IMPROVE THE GAME",  "i_ninja.png", 1, 0, RGame.GAME.getMarketLink(), null, null, "b_rate", "b_rated", false));

		// Every offer is loaded once here, before the adapter and grid are built.
		for (int i=0; i<offers.size; ++i) {
			offers.get(i).load();
		}
		
		onClosed = new ItemCountCallback(this);
		
		offerPageSource = new SlotAdapter(this, callback);
		offerList = new ItemGridLayout(this, 600 / ScreenScale.getScale(), 400 / ScreenScale.getScale(), RGame.vbo);
		offerList.setPosition(10 / ScreenScale.getScale(), 40 / ScreenScale.getScale());
		
		// Binds the grid to the shop scene, sets its adapter and starts gesture handling before
		// attaching it as a child of this panel.
		offerList.bindToScene(callback);
		offerList.setAdapter(offerPageSource);
		offerList.initGestures(RGame.GAME);
		attachChild(offerList);
		
		offerPanel = VideoRewardPanel.create();
		offerPanel.registerTouch(callback);

		// The adapter count is the full offer count, and the video panel fills slot 0.
		offerPageSource.setItem(0, offerPanel);
		offerPageSource.setCount(offers.size);
		
		offerList.layoutItems();

		// instance is set last, so the static methods see this scene only once it is fully built.
		instance = this;
	}

	@Override
	public void refresh() {
		fireCallback();
		offerPanel.requestVideo();
	}
	
	@Override
	public void hide() {
	}
	
	public static void setCurrentOffer(RewardItem offer) {
		if (instance != null) {
			instance.currentOffer = offer;
		}
	}
	
	
	/**
	 * The callback fires only when a current offer exists and its applyTo, given the shop's coin
	 * text, returns true.
	 */
	public static void checkCurrentOffer() {
		if (instance == null) return;
		
		if (instance.currentOffer != null) {
			if (instance.currentOffer.applyTo(instance.callback.getCoinsText())) {
				instance.fireCallback();
			}
		}
	}
	
	/**
	 * Passes null to the callback, and does nothing if onClosed is null.
	 */
	public void fireCallback() {
		if (this.onClosed != null) {
			this.onClosed.onCallback(null);
		}
	}
	
}
