/*
 * Forwards each press of an item card's buy button to that card's notifyIfReady.
 */
package com.zensarel.game.roa.ads;

import com.zensarel.game.roa.hud.PressableSprite;

class BuyClickListener implements PressableSprite.PressListener {
		@Override
		public void onClick(PressableSprite sprite) {
			owner.notifyIfReady();
		}

		final ItemCard owner;

		BuyClickListener(ItemCard _owner) {
			owner = _owner;
		}
	}
