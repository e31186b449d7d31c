/*
 * Full-screen list of promoted apps, read from a JSON asset and shown in a vertical scroller
 * beside a tall side image, with a pulsing play button under a loading label and spinner. Tapping
 * a list item opens that app's store link. The play button and side image stay inert until
 * setButtonsVisible(true), which hideAfterDelay triggers through DelayShowListener; it hides the
 * loading indicator and fades the button in. The package fields links, enabled and playButton are
 * read by the helper classes.
 */
package com.gartenix.gems.nices.promo;

import android.graphics.Color;

import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.ui.gesture.ItemScroller;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.menu.OverlayScene;
import com.zensarel.game.roa.menu.SplashScene;
import com.zensarel.game.roa.hud.PressableSprite;
import com.zensarel.game.roa.hud.PressableSprite.PressListener;
import com.zensarel.game.roa.util.EntityTint;
import com.zensarel.game.roa.util.TextureLoader;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.json.JSONArray;

public class PromoListScene extends OverlayScene {

	/**
	 * One row per app: [0] is the image file under the promo folder and [1] is the id passed to
	 * AdManager.getMarketUrl. It stays null if the asset cannot be read or is not a JSON array.
	 */
	String[][] links;

	/**
	 * Gates touches on the side image; only setButtonsVisible changes it.
	 */
	boolean enabled;

	PressableSprite playButton;

	private Sprite loadingSprite;

	private AnimatedSprite spinner;

	public PromoListScene() {
		// Each channel of 0x666666 is 0x66, so 102/255 = 0.4, a mid grey.
		setBackground(new Background(Color.red(0x666666) / 255.0f,
				Color.green(0x666666) / 255.0f, Color.blue(0x666666) / 255.0f));

		RGame activity = RGame.getGameContext();

		// Must run before the factory is built, because createSprite and getCount read links.
		loadAppList();

		// Attach more game image
		UncoloredSprite moreGameSprite = new UncoloredSprite(0, 0, TextureLoader.loadRegion(activity, PromoAssets.PREFIX
				+ PromoAssets.MORE_GAME_IMAGE, true), RGame.vbo);

		loadingSprite = new Sprite(0, 0, TextureLoader.loadRegion(activity,
				PromoAssets.PREFIX + PromoAssets.LOADING_IMAGE, true),
				RGame.vbo);

		// Starts off-screen at x -1000 and is moved into place later in this constructor.
		playButton = new PressableSprite(-1000, 0,
				TextureLoader.loadRegion(activity, PromoAssets.PREFIX
						+ PromoAssets.PLAY_BUTTON_IMAGE, true), RGame.vbo);
		playButton.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);

		// Pulses forever: it grows to 1.15 scale in 0.25 s, then shrinks back to 1 over 0.6 s.
		playButton.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.25f, 1f, 1.15f),
						new ScaleModifier(0.6f, 1.15f, 1f))));

		spinner = new AnimatedSprite(0, 0, TextureLoader.loadTiled("ingame1.xml", "mc", 9), RGame.vbo);

		Sprite mopSprite = new MopTouchSprite(this, 0, 0, TextureLoader.loadRegion(activity, PromoAssets.PREFIX + PromoAssets.MOP_IMAGE, true),
				RGame.vbo);

		// Registered so that MopTouchSprite.onAreaTouched receives touches.
		registerTouchArea(mopSprite);

		// Attach app list
		AppItemFactory factory = new AppItemFactory(this, activity, mopSprite);
		// The viewport fills the area left of the side image and below the header strip.
		ItemScroller<UncoloredSprite> scroller = new AppItemScroller(this, RGame.CAMERA_WIDTH
				- mopSprite.getWidth(),
				(int) (RGame.CAMERA_HEIGHT - moreGameSprite.getHeight()),
				RGame.vbo);

		scroller.setAdapter(factory);
		// Placed directly below the header image.
		scroller.setPosition(0, moreGameSprite.getHeight());
		scroller.initGestures(RGame.getGameContext());
		scroller.bindToScene(this);
		attachChild(scroller);

		// Align Mop Sprite to the right
		mopSprite.setX(RGame.CAMERA_WIDTH - mopSprite.getWidth());
		moreGameSprite.setX(0);
		// The header stretches only over the area left of the side image.
		moreGameSprite.setWidth(mopSprite.getX());
		// Stretches the side image from its top to the camera bottom. Its y is 0 here, so a camera
		// height of 800 with a 640-tall image gives a scale of 1.25.
		float mopScaleY = (RGame.CAMERA_HEIGHT - mopSprite.getY())
				/ mopSprite.getHeight();
		// Scaling from the top-left corner keeps the image anchored at its position.
		mopSprite.setScaleCenter(0, 0);
		mopSprite.setScaleY(mopScaleY);

		attachChild(mopSprite);

		attachChild(moreGameSprite);

		// Bottom-right corner, inset by 25 units divided by the screen scale on each axis.
		playButton
				.setPosition(
						RGame.CAMERA_WIDTH - playButton.getWidth()
								- 25.0f / ScreenScale.getScale(),
						RGame.CAMERA_HEIGHT - playButton.getHeight() - 25.0f
								/ ScreenScale.getScale());
		attachChild(playButton);

		// The play button starts inactive; setButtonsVisible(true) reactivates it.
		EntityTint.setActive(playButton, false);

		// Centres the loading image over the play button, which it stands in for until
		// setButtonsVisible(true).
		loadingSprite.setPosition(playButton.getX() + playButton.getWidth()
				* 0.5f - loadingSprite.getWidth() * 0.5f,
				playButton.getY() + playButton.getHeight() * 0.5f
						- loadingSprite.getHeight() * 0.5f);
		// The spinner sits just left of the loading image, with bottom edges aligned.
		spinner.setPosition(loadingSprite.getX() - spinner.getWidth(),
				loadingSprite.getY() + loadingSprite.getHeight()
						- spinner.getHeight());
		// Each frame lasts 90 ms.
		spinner.animate(90);

		attachChild(loadingSprite);
		attachChild(spinner);
	}

	public void setPlayListener(PressListener listener) {
		playButton.setListener(listener);
	}

	public void showScene(Scene parent) {
		attachTo(parent, false);
		SplashScene.create().destroy();
	}

	/**
	 * After delay seconds, DelayShowListener calls setButtonsVisible(true); the scene itself stays
	 * shown.
	 */
	public void hideAfterDelay(final float delay) {
		registerEntityModifier(new DelayModifier(delay,
				new DelayShowListener(this)));
	}

	/**
	 * true enables touches, deactivates the loading label and spinner, and fades the play button
	 * from alpha 0 to 1 over 0.5 s. false only disables touches and reactivates the loading
	 * indicator, leaving the play button as it is.
	 */
	public void setButtonsVisible(boolean b) {
		enabled = b;
		EntityTint.setActive(loadingSprite, !b);
		EntityTint.setActive(spinner, !b);
		if (b) {
			EntityTint.setActive(playButton, true);
			playButton.setAlpha(0.0f);
			playButton.registerEntityModifier(new AlphaModifier(0.5f, 0.0f,
					1.0f, new PlayButtonShownListener(this)));
		}
	}

	private void loadAppList() {
		try {
			// Expects a JSON array of two-string arrays. For example, [["a.png","id1"]] gives
			// links[0] = {"a.png","id1"}.
			String text = EntityTint.readAsset(RGame.getGameContext(), "gfx/",
					"app.txt");
			JSONArray array = new JSONArray(text);
			links = new String[array.length()][2];
			for (int i = 0; i < array.length(); i++) {
				JSONArray item = array.getJSONArray(i);
				links[i][0] = item.getString(0);
				links[i][1] = item.getString(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * index comes from the scroller and indexes links directly. Nothing opens when AdManager
	 * returns null for the platform.
	 */
	void openLink(int index) {
		String url = AdManager.getMarketUrl(RGame.getGameContext().getPlatform(),
				links[index][1]);
		if (url != null) {
			RGame.getGameContext().gotoLink(url);
		}
	}
}
