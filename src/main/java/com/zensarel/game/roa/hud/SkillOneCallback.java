/*
 * Skill-one button callback: switches the owner's head to frame 2, then calls useSkill1 on the
 * controller.
 */
package com.zensarel.game.roa.hud;

class SkillOneCallback implements PulseButton.PulseListener {

	final GameHud owner;

	SkillOneCallback(GameHud pHud) {
		owner = pHud;
	}

	@Override
	public void onSelected(PulseButton pButton) {
		owner.headSprite.setCurrentTileIndex(2);
		owner.skillController.useSkill1();
	}

}
