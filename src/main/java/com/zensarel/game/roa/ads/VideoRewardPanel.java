/*
 * An ItemCard that offers a reward for watching a video ad. It has three looks: normal
 * (background, button, name, value), loading (spinning icon plus "GETTING VIDEO..."), and failed
 * (retry button plus a message, set by VideoAdListener.stop). requestVideo shows the loading look,
 * may flush preferences, then waits 1 to 3 seconds before VideoDelayListener continues. The
 * listener classes in this package read and change retryButton, loadingIcon, adListener and the
 * inherited fields directly.
 */
package com.zensarel.game.roa.ads;

import com.badlogic.gdx.math.MathUtils;
import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.promo.Lifecycle;
import com.zensarel.game.roa.util.EntityTint;
import com.zensarel.game.roa.util.FontManager;
import com.zensarel.game.roa.util.Preferences;
import com.zensarel.game.roa.util.Session;
import com.zensarel.game.roa.util.TextureLoader;
import com.zensarel.game.roa.skills.rewards.RewardItem;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.call.Callback;

import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.hud.PressableSprite;

public class VideoRewardPanel extends ItemCard {
	/**
	 * Initialised before the constructor body, with a capacity of 50 characters for the status
	 * messages.
	 */
	protected Text messageText = new Text(110 / ScreenScale.getScale(), 15.0f / ScreenScale.getScale(), FontManager.getFont("an32.fnt"), "", 50, RGame.vbo);
	PressableSprite retryButton;

	Sprite loadingIcon;

	/**
	 * Shared by the watch, delay and failure paths: start requests a video and stop shows the
	 * failed state.
	 */
	Lifecycle adListener;

	/**
	 * Private; instances come only from create, and each call builds a new panel.
	 */
	private VideoRewardPanel(ITextureRegion tex, VertexBufferObjectManager vertexBufferObjectManager) {
		super(tex, vertexBufferObjectManager);

		messageText.setColor(38f / 255f, 38f / 255f, 37f / 255f);
		attachChild(messageText);

		this.button.setListener(new VideoWatchListener(this));

		retryButton = new PressableSprite(0, 0, TextureLoader.getRegion("b_retry.png"), getVertexBufferObjectManager());
		retryButton.setListener(new RetryClickListener(this));
		attachChild(retryButton);

		// Centres the retry button on the background. With a 400-wide background and a 100-wide
		// button, x is the background's x plus 150.
		retryButton.setPosition(background.getX() + (background.getWidth() - retryButton.getWidth()) * 0.5f, background.getY() + (background.getHeight() - retryButton.getHeight()) * 0.5f);

		loadingIcon = new Sprite(0, 0, TextureLoader.getRegion("loadingcircle.png"), getVertexBufferObjectManager());

		// Rotates about its own centre, looping a full turn every 0.5 seconds (two turns per
		// second) whether or not it is visible.
		loadingIcon.setRotationCenter(loadingIcon.getWidth() * 0.5f, loadingIcon.getHeight() * 0.5f);
		loadingIcon.registerEntityModifier(new LoopEntityModifier(new RotationModifier(0.5f, 0, 360)));
		loadingIcon.setVisible(false);

		attachChild(loadingIcon);

		loadingIcon.setPosition(background.getX() + (background.getWidth() - loadingIcon.getWidth()) * 0.5f, background.getY() + (background.getHeight() - loadingIcon.getHeight()) * 0.5f);

		adListener = new VideoAdListener(this);
	}

	@Override
	public void bind(RewardItem reward, Callback<Void> viewCallback) {
		this.nameText.setText(reward.getName());

		setReward(reward);

		this.valueText.setText(reward.getDescription());

		setButtonImage(reward.getButtonImage());

		messageText.setVisible(false);
	}

	/**
	 * Stores the reward and shows its icon, as bind does in ItemCard.
	 */
	void setReward(RewardItem reward) {
		this.item = reward;
		setIcon(reward);
	}

	@Override
	public void registerTouch(Scene scene) {
		super.registerTouch(scene);
		scene.registerTouchArea(retryButton);
	}

	public static VideoRewardPanel create() {
		return new VideoRewardPanel(TextureLoader.getRegion("rec_normal1.png"), RGame.vbo);
	}

	final void showLoading() {
		button.setVisible(false);
		button.setEnabled(false);
		retryButton.setVisible(false);
		retryButton.setEnabled(false);
		background.setVisible(false);
		loadingIcon.setVisible(true);

		valueText.setVisible(false);
		nameText.setVisible(false);

		messageText.setVisible(true);
		messageText.setText("GETTING VIDEO...");
		// Left-aligns the message with the value text.
		messageText.setX(valueText.getX());

	}

	public final void hideLoading() {
		background.setVisible(true);
		button.setVisible(true);
		button.setEnabled(true);
		loadingIcon.setVisible(false);
		retryButton.setVisible(false);
		retryButton.setEnabled(false);
		valueText.setVisible(true);
		nameText.setVisible(true);

		messageText.setVisible(false);
	}

	public void requestVideo() {
		showLoading();

		Session session = Session.getInstance();
		// Flushes preferences only when a session exists, is not dismissed, and its key matches
		// the saved key according to EntityTint.matches.
		if (session != null && !session.isDismissed()) {
			Preferences prefs = Preferences.getInstance();
			if (prefs != null && EntityTint.matches(prefs.getSavedKey(), session.getKey())) {
				prefs.flush();
			}
		}

		// MathUtils.random(1f, 3f) picks a delay between 1 and 3 seconds. Each call registers
		// another delay, so two calls in a row lead to two finish callbacks.
		registerEntityModifier(new DelayModifier(MathUtils.random(1f, 3f), new VideoDelayListener(this)));
	}
}
