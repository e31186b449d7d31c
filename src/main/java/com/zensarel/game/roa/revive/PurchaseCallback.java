/*
 * Buys one step of a mission upgrade from a shop row when its button is pressed. If the upgrade is
 * below its maximum and the saved coins cover its value, the coins are spent and the shop label is
 * updated. A CoinUpgrade then skips its quest in the session, while any other upgrade gains a
 * level. The mission grid is rebuilt when needed, keeping its scroll offset. When coins fall
 * short, a popup offers coin packs and reports the choice to PurchaseResultListener.
 */
package com.zensarel.game.roa.revive;

import com.badlogic.gdx.utils.Array;
import com.gartenix.gems.nices.promo.Navigator;
import com.gartenix.gems.nices.quest.Quest;
import com.zensarel.game.roa.hud.PressableSprite;
import com.zensarel.game.roa.menu.RevivePopup;
import com.zensarel.game.roa.menu.ShopScene;
import com.zensarel.game.roa.session.GameSession;
import com.zensarel.game.roa.skills.GameData;
import com.zensarel.game.roa.skills.upgrades.CoinUpgrade;
import com.zensarel.game.roa.skills.upgrades.Upgrade;
import com.zensarel.game.roa.ads.MissionRow;

class PurchaseCallback implements PressableSprite.PressListener {
	final MissionItemAdapter owner;

	private final MissionRow offer;
	private final ShopScene callback;

	PurchaseCallback(MissionItemAdapter owner, MissionRow offer, ShopScene callback) {
		super();
		this.owner = owner;
		this.offer = offer;
		this.callback = callback;
	}

	@Override
	public void onClick(PressableSprite sprite) {
		Upgrade mission = offer.getMission();
		// An upgrade at its maximum makes the press do nothing.
		if (mission.isBelowMax()) {
			int currentCoins = GameData.getInstance().getSavedCoins();
			int coinCost = mission.getValue();
			if (coinCost <= currentCoins) {
				// addCoins returns the new saved total, which goes straight to the shop label.
				int newCoins = GameData.getInstance().addCoins(-coinCost, true);
				callback.setCoins(newCoins);
				
				if (mission instanceof CoinUpgrade) {
					CoinUpgrade coinItem = (CoinUpgrade) mission;
					GameSession.getInstance().skipQuest(coinItem.getItem());
					float oldY = owner.owner.missionGrid.getContent().getY();
					owner.owner.refresh();
					owner.owner.missionGrid.getContent().setY(oldY);
					
				} else {
					int newLevel = mission.addLevelAndSave(1, true);
					offer.setOwned(newLevel);

					int available = owner.owner.missionAdapter.getCount();

					// check new mission
					int identity = GameData.getInstance().getHeroData().getItems().length;
					Array<Quest> quests = GameSession.getInstance().getCurrentReward().getQuestSet().getQuests();
					if (quests != null) {
						int size = quests.size;
						for (int i = 0; i < size; i++) {
							Quest quest = quests.get(i);
							if (!quest.isCompleted()) {
								++identity;
							}
						}
					}

					if (identity != available) {
						float oldY = owner.owner.missionGrid.getContent().getY();
						owner.owner.refresh();
						owner.owner.missionGrid.getContent().setY(oldY);
					}
					
				}

			} else 
			{
				Navigator resultListener = new PurchaseResultListener(this, this.callback);
				// Passes the shortfall, so with 300 coins and a cost of 500 the popup is asked for
				// 200.
				RevivePopup.getInstance().showNotEnoughCoins(this.callback, coinCost - currentCoins, resultListener);
			}
		}
	}

}
