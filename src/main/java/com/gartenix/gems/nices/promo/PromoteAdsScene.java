package com.gartenix.gems.nices.promo;

import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.game.roa.entity.RegionSprite;
import com.zensarel.game.roa.hud.PressableSprite;
import com.zensarel.game.roa.menu.OverlayScene;
import com.zensarel.game.roa.util.DebugLog;
import com.zensarel.game.roa.util.EntityTint;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.shader.PositionTextureCoordinatesShaderProgram;
import org.andengine.util.call.Callback;

/**
 * Singleton overlay that shows one promo image over a dimmed scene. create() must run before
 * getInstance(), which returns null until then.
 */
public class PromoteAdsScene extends OverlayScene {
	private static PromoteAdsScene instance;

	private Rectangle dimmer;

	RegionSprite promoSprite;

	PressableSprite closeButton;

	private Callback<Void> callback;

	private boolean showing;
	String link;

	private PromoteAdsScene() {
		setBackgroundEnabled(false);
		showing = false;

		dimmer = new Rectangle(0, 0, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT,
				RGame.vbo);
		dimmer.setColor(0, 0, 0);
		dimmer.setAlpha(0.5f);
		attachChild(dimmer);

		TextureLoader.loadRegion(RGame.getGameContext(),
				"apppromote2/close_btn.png", true);

		// Every promo texture is loaded up front, so show can look up imageName by name.
		// imageName must be one of these files.
		for (int i = 0; i < AdManager.promoteApps.length; i++) {
			TextureLoader.loadRegion(RGame.getGameContext(),
					"apppromote2/" + AdManager.promoteApps[i][1], true);
		}

		// The first loaded region is only a placeholder. show replaces it.
		promoSprite = new PromoTouchSprite(this, 0, 0, TextureLoader.getRegions().get(0), RGame.vbo,
				PositionTextureCoordinatesShaderProgram.getInstance());
		closeButton = new PressableSprite(0, 0, TextureLoader.getRegion("apppromote2/close_btn.png"), RGame.vbo);
		closeButton.setListener(new CloseButtonListener(this));

		// Attach promote image and close button to scene
		attachChild(promoSprite);
		registerTouchArea(promoSprite);
		closeButton.attachTo(this, this);
	}

	public static void create() {
		instance = new PromoteAdsScene();
	}

	public static PromoteAdsScene getInstance() {
		return instance;
	}

	@Override
	public void back() {
		// The callback runs before the scene detaches. It is never cleared, so a later back()
		// fires it again.
		if (callback != null) {
			callback.onCallback(null);
		}
		super.back();
		// Reset so the next show call is accepted.
		showing = false;
		DebugLog.log("MyPromoteAdsScene::back()");
	}

	/**
	 * Shows the promote image over the given scene.
	 * 
	 * @return true if shown, false if already showing
	 */
	public boolean show(Scene scene, String imageName, String link, Callback<Void> callback) {
		DebugLog.log("MyPromoteAdsScene::show() mShow = ", showing);
		// Rejects a second show while one is on screen.
		if (showing) {
			return false;
		}
		showing = true;
		super.attachTo(scene, true);

		this.callback = callback;
		this.link = link;
		promoSprite.setRegion(TextureLoader.getRegion(imageName));
		EntityTint.fitTo(promoSprite, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT);
		// Centres the close button on the image's top-right corner, nudged 10 units inward.
		closeButton.setPosition(promoSprite.getX() + promoSprite.getWidth()
				- closeButton.getWidth() * 0.5f - 10, promoSprite.getY()
				- closeButton.getHeight() * 0.5f + 10);
		// Hidden and not updated until the dimmer fade ends. FadeInListener then reveals them.
		promoSprite.setVisible(false);
		promoSprite.setIgnoreUpdate(true);
		closeButton.setVisible(false);
		closeButton.setIgnoreUpdate(true);

		// Overrides the constructor's 0.5. The dimmer fades from 0 to 0.7 over 0.2 s.
		dimmer.setAlpha(0.0f);
		dimmer.registerEntityModifier(new AlphaModifier(0.2f, 0.0f, 0.7f,
				new FadeInListener(this)));

		return true;
	}
}
