/*
 * Coin-spending quest fixed to slot 1; its full text is the description followed by the progress
 * text in parentheses.
 */
package com.zensarel.game.roa.quests;

import com.gartenix.gems.nices.quest.Quest;

public class SpendCoinsMission extends BaseQuest
{

	@Override
	public Quest setSlot(int slot)
	{
		return super.setSlot(1);
	}
	
	@Override
	public String describe()
	{
		return "SPEND " + getTarget() + " COINS";
	}
	
	@Override
	public String getFullText()
	{
		return describe() + " (" + getProgressText() + ")";
	}
}
