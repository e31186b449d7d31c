/*
 * Delays an award popup. It is the listener of a DelayModifier: it keeps the award kind and count,
 * and passes them to KillTextManager's showKill once the delay ends.
 */
package com.zensarel.game.roa.hud;

import com.zensarel.game.roa.pool.KillTextManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class AwardListener implements IEntityModifier.IEntityModifierListener {
	final GameHud owner;

	private final int awardId,awardCount;
	AwardListener(GameHud pOwner, int pAwardId, int pAwardCount) {
		owner = pOwner;
		
		awardId = pAwardId;
		awardCount = pAwardCount;
	}

	/**
	 * Nothing happens when the delay starts; only its end matters.
	 */
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		KillTextManager.getInstance().showKill(awardId, awardCount);
	}
}
