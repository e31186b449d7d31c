package com.zensarel.game.roa.hud;

import com.zensarel.game.roa.menu.TutorialScene;

class KnifeCallback implements ToggleSwitch.ToggleListener {

	final GameHud owner;

	KnifeCallback(GameHud pHud) {
		owner = pHud;
	}

	@Override
	public void onToggle() {
		TutorialScene tut = TutorialScene.getInstance();
		// pressing the knife moves the tutorial from step 5 to step 6
		if (tut.isActive()) {
			// The tutorial only advances from step 5; the knife is used whether or not a tutorial
			// is active.
			if (tut.getStep() == 5) {
				tut.showStep(6);
			}
		}
		owner.skillController.startAttack();
	}
}
