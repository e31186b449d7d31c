/*
 * Score-target quest that always takes slot 0, whatever slot is requested, and reads SCORE n
 * POINTS.
 */
package com.zensarel.game.roa.quests;

import com.gartenix.gems.nices.quest.Quest;

public class ScoreMission extends BaseQuest
{

	@Override
	public Quest setSlot(int slot)
	{
		return super.setSlot(0);
	}
	
	@Override
	public String describe()
	{
		return "SCORE " + getTarget() + " POINTS";
	}
}
