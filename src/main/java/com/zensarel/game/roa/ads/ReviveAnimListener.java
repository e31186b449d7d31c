/*
 * Tracks the revive panel's opening slide. While the slide runs, the panel is marked as moving.
 * When it ends, the countdown starts, the timer bar and revive button come on, and the panel clip
 * opens fully.
 */
package com.zensarel.game.roa.ads;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ReviveAnimListener implements IEntityModifier.IEntityModifierListener {
		@Override
		public void onModifierFinished(
				IModifier<IEntity> pModifier,
				IEntity pItem) {
			onMoveEnd(pModifier, pItem);
		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
			onMoveStart(pModifier, pItem);
		}

		final RevivePanel panel;

		ReviveAnimListener(RevivePanel reviveScreen) {
			this.panel = reviveScreen;
		}

		public void onMoveStart(final IModifier<IEntity> pModifier,
				final IEntity pItem) {
			panel.moving = true;
		}

		public void onMoveEnd(final IModifier<IEntity> pModifier,
				final IEntity pItem) {
			panel.moving = false;
			panel.timerRunning = true;
			panel.timerBar.setVisible(true);
			
			panel.reviveButton.setEnabled(true);
			// The clip is set five units wider than the panel.
			panel.panel.setClipWidth(panel.panelWidth + 5);
			panel.panel.setClipX(0);
		}
	}
