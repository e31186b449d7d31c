/*
 * Binds a tutorial to the game scene. Each step that is shown is mirrored onto the scene and hides
 * the ad banner. Setting steps 5, 7 and 10 spawns the enemies those steps demonstrate.
 */
package com.zensarel.game.roa.menu;

import com.gartenix.gems.nices.promo.AdManager;

class GameTutorialScene extends TutorialScene {

	final GameScene menu;
	
	GameTutorialScene(GameScene menu,boolean newTutorial) {
		super(newTutorial);
		this.menu = menu;
	}

	/**
	 * Every step is also forwarded to the menu, and the banner is hidden.
	 */
	@Override
	public void showStep(int step) {
		super.showStep(step);
		menu.applyTutorialStep(step);
		
		AdManager.hideBanner();
	}
	
	@Override
	public void setStep(int step){
		super.setStep(step);
		// Step 5 spawns one enemy from createEnemy(0, 0f, 0f) without boost, step 7 one ground
		// wave, and step 10 the same enemy boosted. Other steps spawn nothing.
		if(step==5){
			menu.difficultyHandler.createEnemy(0, 0f, 0f).setBoosted(false);
		} else if(step==7){
			menu.difficultyHandler.spawnGroundWave(1);
		} else if(step==10){
			menu.difficultyHandler.createEnemy(0, 0f, 0f).setBoosted(true);
		}
	}
}
