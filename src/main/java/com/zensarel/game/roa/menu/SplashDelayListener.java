/*
 * Completes a delayed splash hand-off. When the DelayModifier that SplashScene.showAfterDelay
 * registers on a scene runs out, it asks the PromoListScene target to show that scene; nothing
 * happens when the delay starts.
 */
package com.zensarel.game.roa.menu;

import com.gartenix.gems.nices.promo.PromoListScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.util.modifier.IModifier;

class SplashDelayListener implements IEntityModifier.IEntityModifierListener {
	SplashDelayListener(SplashScene splashScene, PromoListScene target, Scene scene) {
		this.splash = splashScene;
		this.target = target;
		this.scene = scene; 
	}

	final SplashScene splash;

    private final PromoListScene target;
    private final Scene scene;

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        target.showScene(scene);
	}
}
