/*
 * Starts the reset chain once its modifier finishes: it stops the scrolling layers and the stone,
 * enemy, house, bridge and leaderboard pools, updates all arrows, sets the revive state, and hands
 * the revive scene a ResetCompleteCallback that later moves to game start and, after a delay, the
 * result state.
 */
package com.zensarel.game.roa.menu;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.zensarel.game.roa.pool.ArrowManager;
import com.zensarel.game.roa.pool.EnemyManager;
import com.zensarel.game.roa.pool.HouseManager;
import com.zensarel.game.roa.pool.LeaderboardManager;
import com.zensarel.game.roa.pool.BridgeManager;
import com.zensarel.game.roa.pool.StoneManager;

class ResetGameListener implements IEntityModifier.IEntityModifierListener {

	final GameScene menu;
	
	ResetGameListener(GameScene menu) {
		this.menu = menu;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		onStart(pModifier, pItem);
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		resetGameState(pModifier, pItem);
	}

	public void onStart(IModifier<IEntity> pModifier, IEntity pItem) {

	}

	public void resetGameState(IModifier<IEntity> pModifier, IEntity pItem) {
		// Speeds drop to zero and the pools stop before the state becomes revive, so nothing keeps
		// moving while the revive scene runs.
		menu.backLayer.setSpeed(0f);
		menu.groundLayer.setSpeed(0f);

		StoneManager.getInstance().stopAll();
		EnemyManager.getInstance().stopAll();
		HouseManager.getInstance().stopAll();
		BridgeManager.getInstance().stopAll();
		LeaderboardManager.getInstance().stopAllRows();
		ArrowManager.getInstance().updateAll();
		GameScene.state = GameScene.STATE_REVIVE;

		menu.reviveScene.onReviveConfirmed(1000, new ResetCompleteCallback(this));
	}
}
