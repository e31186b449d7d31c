/*
 * Listens on the upward move of a kill text; when the move finishes it hands the moved entity back
 * to KillTextManager, and start events do nothing.
 */
package com.zensarel.game.roa.pool;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class KillTextListener implements IEntityModifier.IEntityModifierListener {
	final KillTextManager owner;

	KillTextListener(KillTextManager manager) {
		owner = manager;
	}

	@Override
	public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
		handleFinish(pModifier, pItem);
	}

	@Override
	public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
		handleStart(pModifier, pItem);
	}

	public void handleStart(final IModifier<IEntity> pModifier, final IEntity pItem) {
	}

	public void handleFinish(final IModifier<IEntity> pModifier, final IEntity pItem) {
		// release casts to KillText, so pItem must be a KillText.
		owner.release(pItem);
	}
}
