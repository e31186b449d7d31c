/*
 * Shows a full-screen logo as a child scene and times when a PromoListScene takes over from it.
 * show records the time and attaches the splash. showAfterDelay subtracts the time already shown
 * from the wanted delay and schedules the hand-off on the parent scene, while switchTo cancels
 * that schedule and hands off at once. create replaces the static instance, and destroy disposes
 * it.
 */
package com.zensarel.game.roa.menu;

import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.promo.PromoListScene;
import com.zensarel.game.roa.util.EntityTint;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class SplashScene extends OverlayScene {

	// time the splash was last shown, in milliseconds
	public static long lastShownTime;

	private UncoloredSprite logoSprite;
	private ITextureRegion logoRegion;

	private static SplashScene instance;

	private SplashScene() {
		this.setBackground(new Background(1, 1, 1));

		loadLogo();
	}

	public static SplashScene create() {
		instance = new SplashScene();

		return instance;
	}

	private void loadLogo() {

		logoRegion = TextureLoader.loadRegion(RGame.getGameContext(), "splash/logo.png", true);

		logoSprite = new UncoloredSprite(0, 0,
				logoRegion,
				RGame.vbo);

		EntityTint.fitSize(logoSprite, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT);
		attachChild(logoSprite);
		// The logo never animates, so its per-frame updates are skipped.
		logoSprite.setIgnoreUpdate(true);
	}

	public void show(Scene scene) {
		lastShownTime = System.currentTimeMillis();
		// Draws and takes touches modally but leaves the parent updating, so a DelayModifier
		// registered on the parent by showAfterDelay still counts down.
		scene.setChildScene(this, true, false, true);
		setX(EntityTint.centerX(RGame.CAMERA_WIDTH));
	}

	public void showAfterDelay(float delaySeconds, Scene scene,
			final PromoListScene target) {

		// Example: a 3 s delay with the splash shown 1.2 s ago waits 1.8 s more. If it was shown 5
		// s ago the result is -2, raised to 0.1 s so the hand-off still runs through the modifier.
		float elapsed                    = (System.currentTimeMillis() - lastShownTime) / 1000f;
        float effectiveDelay             = delaySeconds - elapsed;
        if (effectiveDelay < 0)
            effectiveDelay = 0.1f;

		scene.registerEntityModifier(new DelayModifier(effectiveDelay,
				new SplashDelayListener(this, target, scene)));

	}

	public void switchTo(Scene scene, PromoListScene target) {
		scene.clearEntityModifiers();// cancel a pending delayed switch
		// clearEntityModifiers removes every modifier on the scene, not only the pending delay.
		// target is shown unless it is already the child scene.
		if (scene.hasChildScene()) {
			if (scene.getChildScene() != target) {
				target.showScene(scene);
			}
		} else {
			target.showScene(scene);
		}
	}

	public void destroy() {
		dispose();// dispose this scene itself
		instance = null;
	}
}
