/*
 * Ticks DailyHuntDialog's one-second timer. Each call rewrites the countdown label and, when the
 * quest reports it needs a reset, refreshes the quest texts through updateInfo.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.quests.DailyQuest;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class ProgressTimerCallback implements ITimerCallback {
	final DailyHuntDialog dialog;
	private final DailyQuest quest;

	ProgressTimerCallback(final DailyHuntDialog dialog, DailyQuest quest) {
		this.dialog = dialog;
		this.quest = quest;
	}

	@Override
	public void onTimePassed(final TimerHandler pTimerHandler) {
		// Resetting makes the timer fire again one second later, so the callback repeats.
		pTimerHandler.reset();

		// Update countdown display
		dialog.countdownText.setText(quest.getCountdown());

		// If quest needs reset, refresh display
		if (quest.isNeedsReset()) {
			dialog.updateInfo(quest);
		}
	}

}
