package com.zensarel.game.roa.quests;

import com.gartenix.gems.nices.quest.Quest;

public class UseItemMission extends BaseQuest
{
	/**
	 * -1 means no item is set, and then any item type counts.
	 */
	private int itemType = -1;

	public UseItemMission setItemType(int itemType)
	{
		this.itemType = itemType;
		return this;
	}

	@Override
	public Quest setSlot(int slot)
	{
		// The slot argument is ignored, so this mission always ends up in slot 1.
		return super.setSlot(1);
	}

	/**
	 * Types outside 0 to 4 give an empty name, so the description shows a double space.
	 */
	private String itemName()
	{
		String result = "";
		switch (itemType)
		{
		case 0:
			result = "HEAD START";
			break;
		case 1:
			result = "MEGA HEAD START";
			break;
		case 2:
			result = "SCORE BOOSTER";
			break;
		case 3:
			result = "NINJA SPIRIT";
			break;
		case 4:
			result = "BORROWED TIME";
			break;
		}
		return result;
	}

	@Override
	public String describe()
	{
		return "USE " + itemName() + " " + getTarget() + " TIMES";
	}

	@Override
	public boolean addProgress(int type)
	{
		// only the configured item counts, unless no item was set
		return type != itemType && itemType >= 0 ? false : super.addProgress(1);
	}
}
