/*
 * Finishes closing the pause dialog. When the header's slide-up ends, it clears the transitioning
 * flag and switches the host scene to its countdown state, without calling backSuper.
 */
package com.zensarel.game.roa.menu;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class PauseHideListener implements IEntityModifier.IEntityModifierListener {
	final PauseDialog dialog;

	PauseHideListener(PauseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		dialog.transitioning = false;
		dialog.host.switchState(GameScene.STATE_COUNTDOWN);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

	}

}
