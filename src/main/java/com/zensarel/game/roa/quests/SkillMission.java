/*
 * Quest that counts skill uses, either for one chosen skill type or for any skill, and names that
 * skill in its description.
 */
package com.zensarel.game.roa.quests;

import com.zensarel.game.roa.skills.types.Skill;

public class SkillMission extends BaseQuest
{
	/**
	 * -1 means no skill is chosen; then skillName returns an empty string and every skill counts.
	 */
	private int skillType = -1;

	public SkillMission setSkillType(int skillType)
	{
		this.skillType = skillType;
		return this;
	}

	private String skillName()
	{
		String result = "";
		switch (skillType)
		{
		case Skill.TYPE_SHADOW:
			result = "SHADOW CLONE";
			break;
		case Skill.TYPE_OMNISLASH:
			result = "OMNISLASH";
			break;
		case Skill.TYPE_BLADE_FURY:
			result = "BLADE FURY";
			break;
		}
		return result;
	}

	@Override
	public String describe()
	{
		return "DO SKILL " + skillName() + " " + getTarget() + " TIMES";
	}

	/**
	 * Each accepted use adds exactly 1, whatever type holds. LevelMissions never calls
	 * setSkillType, so there every skill counts.
	 */
	@Override
	public boolean addProgress(int type)
	{
		// only the configured skill counts, unless no skill was set
		return type != skillType && skillType >= 0 ? false : super.addProgress(1);
	}
}
