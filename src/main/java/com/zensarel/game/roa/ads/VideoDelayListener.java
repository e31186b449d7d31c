/*
 * Listens to the random delay that requestVideo registers on the panel. Nothing happens when the
 * delay starts. When it finishes, an inactive game (per EntityTint.isActive) sends the panel to
 * its failed state through adListener.stop. Otherwise an AdFetchTask wrapping this listener is
 * posted to RGame.GAME's UI thread.
 */
package com.zensarel.game.roa.ads;

import com.gartenix.gems.nices.activity.RGame;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.zensarel.game.roa.util.EntityTint;

class VideoDelayListener implements IEntityModifier.IEntityModifierListener {

	final VideoRewardPanel panel;

	VideoDelayListener(VideoRewardPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> m, IEntity entity) {
		ignoreStart(m, entity);
	}

	public void ignoreStart(IModifier<IEntity> m, IEntity entity) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> m, IEntity entity) {
		fetchOnUiThread(m, entity);
	}

	public void fetchOnUiThread(IModifier<IEntity> m, IEntity entity) {
		if (!EntityTint.isActive(RGame.GAME)) {
			// adListener is set in the panel's constructor, but the check still guards a null
			// value.
			if (panel.adListener != null) {
				panel.adListener.stop();
			}
		} else {
			RGame.GAME.runOnUiThread(new AdFetchTask(this));
		}
	}
}
