/*
 * Counts kills made at one combo level: each addProgress call whose value equals comboLevel adds 1
 * toward the target. comboName maps levels 0 to 2 to their own names and every other level to the
 * last name.
 */
package com.zensarel.game.roa.quests;

public class MultiKillQuest extends BaseQuest {

	private int comboLevel;

	private String comboName() {
		String name;
		switch (comboLevel) {
		case 0:
			name = "OVER KILL";
			break;
		case 1:
			name = "DOUBLE KILL";
			break;
		case 2:
			name = "TRIPLE KILL";
			break;
		default:
			name = "ULTRA KILL";
			break;
		}
		return name;
	}

	public MultiKillQuest setComboLevel(int comboLevel) {
		this.comboLevel = comboLevel;
		return this;
	}

	@Override
	public String describe() {
		return "MAKE " + comboName() + " " + getTarget() + " TIMES";
	}

	@Override
	public boolean addProgress(int value) {
		if (value == comboLevel) {
			return super.addProgress(1);
		}
		return false;
	}
}
