/*
 * Listens on the final fade of one blood splash; when the fade finishes it returns the captured
 * sprite to BloodEffectManager, and start events do nothing.
 */
package com.zensarel.game.roa.pool;

import com.zensarel.game.roa.entity.RegionSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class BloodListener implements IEntityModifier.IEntityModifierListener {
	final BloodEffectManager owner;
	private final RegionSprite sprite;

	BloodListener(BloodEffectManager manager, RegionSprite sprite) {
		owner = manager;
		this.sprite = sprite;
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
		// The sprite passed to the constructor is recycled rather than pItem, so the entity handed
		// to the listener does not matter.
		owner.recycle(sprite);
	}
}
