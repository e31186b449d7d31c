/*
 * Quest that counts item uses, either for one chosen item type or for any item, and always takes
 * slot 1, whatever slot is requested.
 */
package com.zensarel.game.roa.quests;

import com.gartenix.gems.nices.quest.Quest;
import com.zensarel.game.roa.skills.upgrades.Upgrade;

public class UseItemMission extends BaseQuest
{
	/**
	 * -1 means no item is chosen; a type outside the five named cases gives an empty name.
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
		return super.setSlot(1);
	}

	private String itemName()
	{
		String result = "";
		switch (itemType)
		{
		case Upgrade.ID_HEAD_START:
			result = "HEAD START";
			break;
		case Upgrade.ID_MEGA_HEAD_START:
			result = "MEGA HEAD START";
			break;
		case Upgrade.ID_SCORE_BOOSTER:
			result = "SCORE BOOSTER";
			break;
		case Upgrade.ID_NINJA_SPIRIT:
			result = "NINJA SPIRIT";
			break;
		case Upgrade.ID_BORROWED_TIME:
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

	/**
	 * When an item type is set, other types return false without progress; any accepted use adds
	 * exactly 1, not the value of type.
	 */
	@Override
	public boolean addProgress(int type)
	{
		// only the configured item counts, unless no item was set
		return type != itemType && itemType >= 0 ? false : super.addProgress(1);
	}
}
