/*
 * Brackets the shop's opening sequence. It raises the animating flag when the sequence starts.
 * When the bamboo finishes bouncing open, it clears the flag, shows the active tab's panel with a
 * 0.2 s fade-in and sets the progress bar to full.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.common.ScreenScale;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ShowAnimationListener implements IEntityModifier.IEntityModifierListener {
	ShowAnimationListener(ShopScene shopScene) {
		this.shop = shopScene;
	}

	final ShopScene shop;

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		shop.animating = true;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pMoveModifier, IEntity pItem) {
		shop.animating = false;
		// activeTab is valid here because animateIn sets it through selectTab before the sequence
		// runs.
		shop.panels[shop.activeTab].setVisible(true);
		shop.panels[shop.activeTab].registerEntityModifier(new AlphaModifier(0.2f, 0, 1));
		// The openedY - closedY terms cancel, leaving int(27/scale) + int(450/scale): 477 at scale
		// 1, and 13 + 225 = 238 at scale 2.
		shop.progressBar.setProgress(
				(int) (27 / ScreenScale.getScale())
				+ (int) (450 * ((ShopScene.openedY - ShopScene.closedY))
				/ ((ShopScene.openedY - ShopScene.closedY) * ScreenScale.getScale())));
	}
}
