/*
 * A revive offer overlay made of a dimming screen cover, a panel clipped between two bamboo
 * sprites, a revive price, the saved coin total and a countdown bar. show resets everything and
 * slides the bamboos apart from the center over 0.75 s. While they move, onManagedUpdate widens
 * the panel clip to follow them, and ReviveAnimListener starts the countdown once the slide
 * finishes. Each frame the countdown shrinks the bar's clip, and when it runs out the panel hides
 * itself and calls the completion listener. restartTimer starts a fresh countdown that is twice as
 * long.
 */
package com.zensarel.game.roa.ads;

import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.gesture.ProgressBar;
import com.zensarel.game.roa.entity.TimedScaleSprite.CompletionListener;
import com.zensarel.game.roa.hud.PressableSprite;
import com.zensarel.game.roa.util.EntityTint;
import com.zensarel.game.roa.util.FontManager;
import com.zensarel.game.roa.util.TextureLoader;
import com.zensarel.game.roa.skills.GameData;
import com.zensarel.common.ScreenScale;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class RevivePanel extends Entity {
	/**
	 * Base price of one revive; show multiplies it by a growing tier.
	 */
	public static final int DEFAULT_COINS = 1000;
	private static final int COUNTDOWN_SECONDS = 3;
	/**
	 * Overwritten in the constructor with the size of the revive background texture.
	 */
	int panelWidth = (int) (412 / ScreenScale.getScale());
	private int panelHeight = (int) (274 / ScreenScale.getScale());
	ProgressBar panel;
	private Text coinsText;
	private UncoloredSprite coinIcon;
	private int coins;
	private UncoloredSprite leftBamboo;
	private UncoloredSprite rightBamboo;
	PressableSprite reviveButton;
	private Text costText;
	private float barWidth;
	private CompletionListener listener;
	private float duration;
	private float rate;

	public RevivePanel(ITextureRegion textureRegion,
			VertexBufferObjectManager vbo) {

		Rectangle rect = new Rectangle(0, 0, RGame.CAMERA_WIDTH,
				RGame.CAMERA_HEIGHT, RGame.vbo);
		rect.setColor(0, 0, 0);
		rect.setAlpha(0.5f);
		attachChild(rect);
		ITextureRegion leftRegion = TextureLoader.getRegion("tiny_bamboo.png");
		// The region passed in is replaced by the revive background, whose size sets the panel's
		// size.
		textureRegion = TextureLoader.getRegion("bg_revive.png");
		panelWidth = (int) textureRegion.getWidth();
		panelHeight = (int) textureRegion.getHeight();
		panel = new ProgressBar(0, 0, panelWidth, panelHeight);
		// The panel sits half a bamboo width in from the left edge and is centered on the bamboo's
		// height.
		panel.setPosition(leftRegion.getWidth() * 0.5f, (leftRegion.getHeight() - panelHeight) * 0.5f);
		attachChild(panel);

		UncoloredSprite bg = new UncoloredSprite(0, 0,
				textureRegion, vbo);
		panel.attachChild(bg);

		bg = new UncoloredSprite(160 / ScreenScale.getScale(), 28 / ScreenScale.getScale(),
				210 / ScreenScale.getScale(), 70 / ScreenScale.getScale(),
				TextureLoader.getRegion("bg_totalcoins.png"), vbo);
		panel.attachChild(bg);

		coinsText = new Text(250 / ScreenScale.getScale(), 30 / ScreenScale.getScale(),
				FontManager.getFont("number38.fnt"), "", 20, vbo);
		EntityTint.tint(coinsText, 6173198);
		panel.attachChild(coinsText);

		bg = new UncoloredSprite(157 / ScreenScale.getScale(),
				161 / ScreenScale.getScale(), TextureLoader.getRegion("bg_button1.png"), vbo);
		bg.setX(204 / ScreenScale.getScale() - bg.getWidth() * 0.5f);
		panel.attachChild(bg);

		coinIcon = new UncoloredSprite(155 / ScreenScale.getScale(),
				205 / ScreenScale.getScale(), TextureLoader.getRegion("coin.png"), vbo);
		panel.attachChild(coinIcon);

		leftBamboo = new UncoloredSprite(0, 0,
				TextureLoader.getRegion("tiny_bamboo.png"), vbo);
		attachChild(leftBamboo);
		rightBamboo = new UncoloredSprite(panelWidth, 0,
				TextureLoader.getRegion("tiny_bamboo.png"), vbo);
		attachChild(rightBamboo);

		reviveButton = new PressableSprite(125 / ScreenScale.getScale(),
				170 / ScreenScale.getScale(), TextureLoader.getRegion("b_reviv.png"), vbo);
		reviveButton.setX(204 / ScreenScale.getScale() - reviveButton.getWidth()
				* 0.5f);
		panel.attachChild(reviveButton);

		costText = new Text(29 / ScreenScale.getScale(), 40 / ScreenScale.getScale(),
				FontManager.getFont("an32.fnt"), "1234567890", 10, vbo);
		// Centers the cost text vertically on the coin icon, nudged up by two units.
		costText.setY(coinIcon.getY() + coinIcon.getHeight() / 2
				- costText.getHeight() / 2 - 2);
		EntityTint.tint(costText, 6173198);
		panel.attachChild(costText);

		bg = new UncoloredSprite(0, 0, TextureLoader.getRegion("life_progress2.png"),
				vbo);
		// barWidth is the full width of the fill image; the countdown clips the bar from this
		// width down to zero.
		barWidth = bg.getWidth();
		timerBar = new ProgressBar(0, 0, (int) (294 / ScreenScale.getScale()),
				(int) (39 / ScreenScale.getScale()));
		timerBar.setPosition(50 / ScreenScale.getScale(), 115 / ScreenScale.getScale());
		timerBar.attachChild(bg);
		panel.attachChild(timerBar);
		timerRunning = false;
		// Centers the panel and both bamboos on the camera horizontally, and centers the bamboo
		// height vertically.
		setPosition(RGame.CAMERA_WIDTH * 0.5f - (panelWidth + leftBamboo.getWidth() * 2)
				* 0.5f, RGame.CAMERA_HEIGHT * 0.5f - leftBamboo.getHeight() * 0.5f);
		// The dimming rectangle is shifted back by this entity's own position, so it still covers
		// the whole camera view.
		rect.setPosition(-mX, -mY);
	}

	public int getCoins() {
		return coins;
	}

	public void attachReviveButton(Scene scene, PressableSprite.PressListener listener) {
		scene.registerTouchArea(reviveButton);
		reviveButton.setListener(listener);
	}

	public void setCoins(int coins) {
		this.coins = coins;
		costText.setText(String.valueOf(coins));
		// Centers the coin icon, a 10-unit gap and the cost text as one group around x = 407/2
		// scaled. At scale 1, a 40-wide icon and a 60-wide text make a 110-wide group that starts
		// at 203.5 - 55 = 148.5.
		float x = 407 / (ScreenScale.getScale() * 2)
				- (coinIcon.getWidth() + costText.getWidth()
						+ 10 / ScreenScale.getScale()) / 2;
		coinIcon.setX(x);
		costText.setX(x + coinIcon.getWidth() + 10 / ScreenScale.getScale());

	}

	private float elapsed;
	boolean timerRunning;
	ProgressBar timerBar;
	boolean moving;

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// The engine's delta is replaced with the game's own delta time, for both the children and
		// the countdown.
		pSecondsElapsed = GameData.getInstance().getDeltaTime();
		
		super.onManagedUpdate(pSecondsElapsed);
		if (timerRunning) {
			elapsed += pSecondsElapsed;

			// When time runs out, the bar is emptied and the panel hides. timerRunning is cleared
			// first, so the listener fires only once.
			if (elapsed >= duration) {
				timerBar.setClipWidth(0);
				timerRunning = false;
				setVisible(false);
				if (listener != null) {
					listener.onComplete();
				}
			} else {
				// The bar shrinks linearly. With barWidth 300 and the 3 s countdown, the rate is
				// 100 per second, so after 1.5 s the clip width is 150.
				float dx = barWidth - elapsed * rate;
				if (dx < 0) {
					dx = 0;
				}
				timerBar.setClipWidth((int) dx);
			}
		}
		if(moving){
			// During the slide, the clip spans the space between the two bamboos, using fixed
			// scaled widths of 402 and 407.
			int left = (int)leftBamboo.getX();
			int right = (int) (402 / ScreenScale.getScale()) - (int) rightBamboo.getX();
			panel.setClipWidth((int) (407 / ScreenScale.getScale() - left - right));
			panel.setClipX(left);
		}
	}

	@Override
	public void setAlpha(float pAlpha) {
		timerBar.setAlpha(pAlpha);
		costText.setAlpha(pAlpha);
		reviveButton.setAlpha(pAlpha);
		super.setAlpha(pAlpha);
	}

	public void show(int purchasedRevives, CompletionListener completionListener) {
		this.listener = completionListener;
		this.setVisible(true);
		this.setAlpha(1);
		int coins = 0;
		// The price grows as DEFAULT_COINS times 1+2+...+n. A count of 0, 1 or any negative number
		// costs 1000; 2 costs 3000; 3 costs 6000.
		if (purchasedRevives < 1) {
			coins = DEFAULT_COINS;

		} else {
			for (int i = 1; i <= purchasedRevives; i++) {
				coins += i * DEFAULT_COINS;
			}
		}
		// This must come after setVisible(true), which enables the button. The button stays
		// disabled until the slide ends.
		reviveButton.setEnabled(false);
		setCoins(coins);
		coinsText.setText(""+GameData.getInstance().getSavedCoins());
		timerBar.setClipWidth((int) barWidth);
		elapsed = 0;
		duration = COUNTDOWN_SECONDS;
		rate = (barWidth - 0) / duration;
		moving = false;
		timerRunning = false;
		timerBar.setVisible(false);
		moving = false;
		// Both bamboos start side by side at the panel center, and the clip narrows to one bamboo
		// width. For example, a panel width of 400 and a bamboo width of 40 give a clip 40 wide
		// starting at x 180.
		leftBamboo.setX(panelWidth * 0.5f - leftBamboo.getWidth());
		rightBamboo.setX(panelWidth*0.5f);
		int left = (int) leftBamboo.getX();
		int right = panelWidth - (int) (rightBamboo.getX());
		panel.setClipWidth(panelWidth - left - right);
		panel.setClipX(left + (int) (leftBamboo.getWidth() * 0.5));
		// Only the right bamboo's modifier carries the listener. Both modifiers share the 0.75 s
		// duration and easing, so they finish together.
		leftBamboo.registerEntityModifier(new MoveXModifier(0.75f, leftBamboo
				.getX(), 0, EaseBounceOut.getInstance()));
		rightBamboo.registerEntityModifier(new MoveXModifier(0.75f, rightBamboo
				.getX(), panelWidth, new ReviveAnimListener(this),
				EaseBounceOut.getInstance()));

	}

	@Override
	public void setVisible(boolean pVisible) {
		// Visibility also drives the button: showing enables it, and hiding disables it and stops
		// the countdown.
		reviveButton.setEnabled(pVisible);
		if (!pVisible) {
			timerRunning = false;
		}

		super.setVisible(pVisible);
	}

	public void restartTimer() {
		// Doubles the length, so the bar restarts full and drains at half the original rate. It
		// keeps draining only while timerRunning is still set.
		duration = COUNTDOWN_SECONDS * 2;
		elapsed = 0;
		rate = (barWidth - 0) / duration;
		coinsText.setText(""+GameData.getInstance().getSavedCoins());
	}

	public void setDisplayedCoins(int coins) {
		coinsText.setText(""+coins);
	}
}
