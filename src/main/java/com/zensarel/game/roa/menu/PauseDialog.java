/*
 * A daily-hunt panel used as the pause screen. initWithHost stores the game scene, swaps the
 * header title image and adds resume, retry and home buttons whose listeners act on that scene.
 * show stops and restarts session music before the usual slide-in. back repeats the base close
 * animation but ends in PauseHideListener, which switches the host to its countdown state instead
 * of calling backSuper.
 */
package com.zensarel.game.roa.menu;

import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.hud.PressableSprite;
import com.zensarel.game.roa.util.TextureLoader;
import com.zensarel.game.roa.session.GameSession;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;

public class PauseDialog extends DailyHuntDialog {
	/**
	 * Set by initWithHost. PauseHideListener reads it when the close animation ends, so
	 * initWithHost must run before back is called.
	 */
	GameScene host;

	@Override
	public void back() {
		if (transitioning) {
			return;
		}

		dimOverlay.registerEntityModifier(new AlphaModifier(0.95f, dimOverlay.getAlpha(), 0, org.andengine.util.modifier.ease.EaseQuartIn.getInstance()));

		header.clearEntityModifiers();
		bambooBottom.clearEntityModifiers();
		contentHolder.clearEntityModifiers();

		// The header's slide-up carries PauseHideListener, so the dialog ends in the countdown
		// state rather than through backSuper.
		header.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.45f),
				new MoveYModifier(0.5f, header.getY(), -header.getHeight(), new PauseHideListener(this))));

		contentHolder.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.4f),
				new MoveYModifier(0.3f, contentHolder.getY(), -180 / ScreenScale.getScale())));

		// The bamboo always closes from openY rather than its current y, with PauseClosingListener
		// attached.
		bambooBottom.registerEntityModifier(new MoveYModifier(0.5f, openY, 100 / ScreenScale.getScale(), new PauseClosingListener(this),
				org.andengine.util.modifier.ease.EaseQuartIn.getInstance()));
	}

	@Override
	public void show(final Scene parent) {
		GameSession.getInstance().stopMusic();
		GameSession.getInstance().startMusic();

		super.show(parent);
	}

	public void initWithHost(GameScene host) {
		this.host = host;

		// Replace title sprite with "paused" graphic from assets
		headerTitle.setRegion(TextureLoader.load("h_paused.png"));
		headerTitle.setX(197 / ScreenScale.getScale());

		// Resume button
		final PressableSprite resumeButton = new PressableSprite(655 / ScreenScale.getScale(), 232 / ScreenScale.getScale(),
				TextureLoader.load("b_resume.png"), RGame.vbo);
		resumeButton.setListener(new ResumeClickListener(this));
		// Buttons are children of contentBg, so they move with the panel content during both
		// slides.
		resumeButton.attachTo(contentBg, this);

		// Retry button
		final PressableSprite retryButton = new PressableSprite(670 / ScreenScale.getScale(), 290 / ScreenScale.getScale(),
				TextureLoader.load("b_retry.png"), RGame.vbo);
		retryButton.setListener(new RetryClickListener(this, host));
		retryButton.attachTo(contentBg, this);

		// Home button
		final PressableSprite homeButton = new PressableSprite(678 / ScreenScale.getScale(), 351 / ScreenScale.getScale(),
				TextureLoader.load("b_home.png"), RGame.vbo);
		homeButton.setListener(new HomeClickListener(this, host));
		homeButton.attachTo(contentBg, this);
	}
}
