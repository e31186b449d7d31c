/*
 * Handles a tap on one item button in the revive bar. It disables the button, fades out the
 * matching sprite or sprites, uses up one level of the item and hands the upgrade to the scene's
 * listener.
 */
package com.zensarel.game.roa.revive;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.roa.hud.PressableSprite;
import com.zensarel.game.roa.skills.GameData;
import com.zensarel.game.roa.skills.upgrades.Upgrade;
import com.zensarel.game.roa.ads.CountButton;

class ItemClickCallback implements PressableSprite.PressListener {
	final ReviveScene owner;

	private final CountButton reviveItem;

	ItemClickCallback(ReviveScene owner, CountButton reviveItem) {
		super();
		this.owner = owner;
		this.reviveItem = reviveItem;
	}

	@Override
	public void onClick(PressableSprite sprite) {		
		reviveItem.setEnabled(false);
		reviveItem.clearEntityModifiers();

		Upgrade upgrade = reviveItem.getItem();
		Array<Upgrade> upgrades = GameData.getInstance().getHeroData().getAvailableItems();
		// Items with pref id 0 or 1 are handled as one group. Every sprite whose position in the
		// available-items list holds id 0 or 1 fades, which relies on refresh having given sprite
		// i the item at index i.
		if (upgrade.getPrefId() == 0 || upgrade.getPrefId() == 1) {
			for (int i = 0; i < upgrades.size; ++i) {
				if (upgrades.get(i).getPrefId() == 0 || upgrades.get(i).getPrefId() == 1) {
					owner.fadeOutItem(owner.itemSprites.get(i), null);
				}
			}
		} else {
			owner.fadeOutItem(reviveItem, null);
		}

		// Subtracts one level and saves it, and the returned count is shown on the button.
		int count = upgrade.addLevelAndSave(-1, true);
		reviveItem.setCount(count);

		if (owner.listener != null)
			owner.listener.applyUpgrade(upgrade);
	}

}
