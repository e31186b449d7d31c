package com.zensarel.game.roa.quests;

public class SkillKillQuest extends BaseQuest {

	private int skillType = -1;

	public SkillKillQuest setSkillType(int skillType) {
		this.skillType = skillType;
		return this;
	}

	/**
	 * Unknown skill types give an empty name.
	 */
	private String skillName() {
		String name = "";
		switch (skillType) {
		case 1:
			name = "SHADOW CLONE";
			break;
		case 2:
			name = "OMNISLASH";
			break;
		case 3:
			name = "BLADE FURY";
			break;
		}
		return name;
	}

	@Override
	public String describe() {
		return getTarget() + " KILLS BY " + skillName();
	}

	/**
	 * value is the skill type of one kill, and each match adds 1. A negative skillType accepts
	 * kills of any type.
	 */
	@Override
	public boolean addProgress(int value) {
		if (value != skillType && skillType >= 0)
			return false;

		return super.addProgress(1);
	}
}
