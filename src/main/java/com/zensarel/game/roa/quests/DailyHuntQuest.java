/*
 * Counts completed daily hunts. Its slot is forced to 1 whatever count is passed, and describe
 * picks the singular or plural wording.
 */
package com.zensarel.game.roa.quests;

import com.gartenix.gems.nices.quest.Quest;

public class DailyHuntQuest extends BaseQuest {

	@Override
	public String describe() {
		return getTarget() == 1 ? "COMPLETE " + getTarget()
				+ " DAILY HUNT" : "COMPLETE " + getTarget() + " DAILY HUNTS";
	}

	@Override
	public Quest setSlot(int count) {
		// forced
		return super.setSlot(1);
	}
}
