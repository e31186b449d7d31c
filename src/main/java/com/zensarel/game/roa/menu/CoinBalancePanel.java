/*
 * Extends the sliding panel with a coin-balance box. The constructor adds a background sprite and
 * a number label onto contentBg, which the base constructor has already built. Each show writes
 * the saved coin count into the label before the base slide-in runs.
 */
package com.zensarel.game.roa.menu;

import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.entity.RegionSprite;
import com.zensarel.game.roa.util.EntityTint;
import com.zensarel.game.roa.util.FontManager;
import com.zensarel.game.roa.skills.GameData;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;

public class CoinBalancePanel extends SlidingPanel {
	protected Text lb_coins_value;

	public CoinBalancePanel() {
		RegionSprite bg_coins = createSprite("bg_totalcoins.png");
		bg_coins.setPosition(620 / ScreenScale.getScale(), 62 / ScreenScale.getScale());
		contentBg.attachChild(bg_coins);

		// Starts empty with room for 30 characters; show fills it with the current balance.
		lb_coins_value = new Text(0, 0, FontManager.getFont("number38.fnt"), "", 30, RGame.vbo);
		lb_coins_value.setPosition(705 / ScreenScale.getScale(), 78 / ScreenScale.getScale());
		contentBg.attachChild(lb_coins_value);

		// Tint the text
		EntityTint.applyTint(lb_coins_value, 0x5E320E);
	}

	@Override
	public void show(final Scene parent) {
		// Update coin balance display
		lb_coins_value.setText(String.valueOf(GameData.getInstance().getSavedCoins()));

		// Call super to show panel
		super.show(parent);
	}
}
