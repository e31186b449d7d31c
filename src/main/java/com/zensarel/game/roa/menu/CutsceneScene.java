/*
 * Builds a six-frame cutscene and plays it as a set of timed fades, with a pulsing skip button
 * that hands control back to the GameScene. setup must run once before restart. setup creates the
 * frames at the POSITIONS coordinates inside one container scaled to the camera, and it also
 * creates the skip button. restart resets every frame and schedules a staggered fade sequence for
 * each one, and the last frame's sequence carries a CutsceneEndListener.
 */
package com.zensarel.game.roa.menu;

import com.badlogic.gdx.utils.Array;
import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.hud.PressableSprite;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;

public class CutsceneScene extends Scene {
	/**
	 * Top-left corners of the six frames in a 960 by 640 layout, where entry i belongs to
	 * cutscene_(i+1).png; setup divides each by the screen scale.
	 */
	public static float[][] POSITIONS = new float[][] { { -5, 0 }, { 288, 0 },
			{ 124, 47 }, { 0, 223 }, { -1, 357 }, { 463, 126 } };

	private PressableSprite skipButton;
	private Array<Sprite> frames;
	GameScene controller;

	public CutsceneScene() {
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setBackground(new Background(0, 0, 0));
	}

	/**
	 * Left empty, so a back press does nothing while the cutscene plays.
	 */
	@Override
	public void back() {
	}

	public void setup(GameScene pController) {
		controller = pController;

		frames = new Array<Sprite>();

		Entity cutsceneContainer = new Entity();
		attachChild(cutsceneContainer);

		Sprite frame;
		for (int i = 0; i < 6; i++) {
			frame = new Sprite(POSITIONS[i][0] / ScreenScale.getScale(),
					POSITIONS[i][1] / ScreenScale.getScale(),
					TextureLoader.getRegion("cutscene_" + (i + 1)
							+ ".png"), RGame.vbo);
			frame.setScaleCenter(frame.getWidthScaled() / 2.0f,
					frame.getHeightScaled() / 2.0f);
			cutsceneContainer.attachChild(frame);
			frames.add(frame);
		}

		// Scales the whole container from the 960 by 640 layout to the camera; with a camera width
		// of 480 and scale 1 the x factor is 0.5.
		cutsceneContainer.setScale(RGame.CAMERA_WIDTH * ScreenScale.getScale() / 960.0f, RGame.CAMERA_HEIGHT
				* ScreenScale.getScale() / 640.0f);

		skipButton = new PressableSprite(0, 0,
				TextureLoader.getRegion("b_skip.png"),
				RGame.vbo);
		registerTouchArea(skipButton);
		// Pulses forever: the button grows to 1.15 in 0.25 s and shrinks back in 0.6 s.
		skipButton.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.25f, 1, 1.15f),
						new ScaleModifier(0.6f, 1.15f, 1))));
		skipButton.setListener(new SkipListener(this, controller));
		attachChild(skipButton);

		// Only the 40 margin is divided by the scale, so the button's bottom-right corner sits
		// 40/scale in from the camera's corner.
		skipButton.setPosition(RGame.CAMERA_WIDTH - skipButton.getWidth() - 40.0f
				/ ScreenScale.getScale(), RGame.CAMERA_HEIGHT - skipButton.getHeight() - 40.0f
				/ ScreenScale.getScale());
	}

	public void restart() {

		skipButton.setRegion(TextureLoader.getRegion("b_skip.png"));
		skipButton.setPosition(RGame.CAMERA_WIDTH - skipButton.getWidth() - 40.0f
				/ ScreenScale.getScale(), RGame.CAMERA_HEIGHT - skipButton.getHeight() - 40.0f
				/ ScreenScale.getScale());
		// Centres scaling so the pulse grows around the button's middle.
		skipButton.setScaleCenter(skipButton.getWidth() * 0.5f, skipButton
				.getHeight() * 0.5f);

		// Frame i starts after 2*i seconds: 0, 2, 4, 6, 8 and 10.
		float delay = 0;
		Sprite frame;
		for (int i = 0; i < 6; i++) {
			frame = frames.get(i);
			// Resetting alpha, clearing old modifiers and hiding each frame lets restart run again
			// without stacking sequences.
			frame.setAlpha(0);
			frame.clearEntityModifiers();
			frame.setVisible(false);

			// Frames 0 to 4 run 0.75 + 1.5 + 3.5 = 5.75 s after their delay, so each is still
			// fading out while the next ones appear; the last frame's sequence ends at 10 + 4.75 =
			// 14.75 s.
			if (i < 5) {
				frame.registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(delay, new SpriteShowListener(this, frame)),
						new AlphaModifier(0.75f, 0, 1.0f),
						new DelayModifier(1.5f),
						new AlphaModifier(3.5f, 1, 0)));
			} else {
				// the last frame leaves the cutscene once its sequence ends
				frame.registerEntityModifier(new SequenceEntityModifier(
						new CutsceneEndListener(this),
						new DelayModifier(delay, new SpriteRevealListener(this, frame)),
						new AlphaModifier(0.75f, 0, 1.0f),
						new DelayModifier(2.5f),
						new AlphaModifier(1.5f, 1, 0)));
			}

			delay += 2;
		}
	}
}
