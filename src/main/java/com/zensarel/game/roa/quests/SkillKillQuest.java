/*
 * Counts kills made with one skill: addProgress adds 1 when the value equals skillType, or for any
 * value while skillType is negative.
 */
package com.zensarel.game.roa.quests;

import com.zensarel.game.roa.skills.types.Skill;

public class SkillKillQuest extends BaseQuest {

	private int skillType = -1;

	public SkillKillQuest setSkillType(int skillType) {
		this.skillType = skillType;
		return this;
	}

	/**
	 * Skill types not listed give an empty name.
	 */
	private String skillName() {
		String name = "";
		switch (skillType) {
		case Skill.TYPE_SHADOW:
			name = "SHADOW CLONE";
			break;
		case Skill.TYPE_OMNISLASH:
			name = "OMNISLASH";
			break;
		case Skill.TYPE_BLADE_FURY:
			name = "BLADE FURY";
			break;
		}
		return name;
	}

	@Override
	public String describe() {
		return getTarget() + " KILLS BY " + skillName();
	}

	@Override
	public boolean addProgress(int value) {
		// The default of -1 lets every value count.
		if (value != skillType && skillType >= 0)
			return false;

		return super.addProgress(1);
	}
}
