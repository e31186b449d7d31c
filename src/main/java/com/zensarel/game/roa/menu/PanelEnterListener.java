/*
 * Listens on the bottom bamboo's slide-in sequence and keeps the panel's transitioning flag set
 * while that sequence runs.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.common.ScreenScale;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class PanelEnterListener implements IEntityModifier.IEntityModifierListener {
	final SlidingPanel panel;

	PanelEnterListener(SlidingPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		panel.transitioning = false;
		// On finish, sets the progress from the bamboo's resting y. At scale 1 with the bamboo at
		// openY this gives 27 + 450 = 477.
		panel.progressBar.setProgress((int) (27 / ScreenScale.getScale())
				+ (int) (450 * (panel.bambooBottom.getY() - SlidingPanel.closedY)
						/ ((SlidingPanel.openY - SlidingPanel.closedY) * ScreenScale.getScale())));
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		panel.transitioning = true;
	}

}
