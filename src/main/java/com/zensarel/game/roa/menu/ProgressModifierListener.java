/*
 * When the watched modifier finishes, makes the CreditsScene's credits area visible and restarts
 * the credits list with a 2-second delay whose DelayEndListener turns on autoScrolling. It then
 * sets the content area's progress.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.common.ScreenScale;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * Credits opening listener: opening stays true only while the watched modifier runs.
 */
class ProgressModifierListener implements IEntityModifier.IEntityModifierListener {
	final CreditsScene owner;

	ProgressModifierListener(CreditsScene controller) {
		owner = controller;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		owner.opening = true;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		owner.opening = false;
		owner.creditsArea.setVisible(true);
		owner.creditsList.clearEntityModifiers();
		owner.creditsList.registerEntityModifier(new DelayModifier(2.0F,
				new DelayEndListener(this)));
		// The bamboo difference cancels out, leaving 27/scale + 450/scale, each truncated
		// separately; at scale 1 the progress is 477.
		int progress = (int) (27.0F / ScreenScale.getScale());
		progress += (int) (450.0F
				* (CreditsScene.bambooEndY - CreditsScene.bambooStartY) / ((CreditsScene.bambooEndY
				- CreditsScene.bambooStartY) * ScreenScale.getScale()));
		owner.contentArea.setProgress(progress);
	}
}
