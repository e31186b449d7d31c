/*
 * Runs a tutorial overlay from a step number that selects both the hint texture and its animation.
 * showStep chooses the animation for each step. Some steps show a pulsing hint at once. Other
 * steps wait, fade the current hint out, and pass control to the matching StepN listener, which
 * shows the hint again in red and sets a timer whose callback sets or shows a later step. A static
 * instance makes the last created scene reachable from other code. Going past step 12 sets active
 * to false.
 */
package com.zensarel.game.roa.menu;

import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.entity.RegionSprite;
import com.zensarel.game.roa.entity.TimedScaleSprite.CompletionListener;
import com.zensarel.game.roa.util.EntityTint;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;

public class TutorialScene extends Scene {

	private boolean active;
	/**
	 * This holds the scene made by create or passed to setInstance. Calling the constructor
	 * directly does not store the new scene here.
	 */
	private static TutorialScene instance;
	private int step;
	RegionSprite hintSprite;
	private Sprite knifeSprite;

	public TutorialScene(boolean pActive) {
		active = pActive;

		setBackgroundEnabled(false);

		// The hint sprite is given this scene so that hiding it clears the modifiers on
		// hintSprite.
		hintSprite = new HintSprite(this,
				TextureLoader.load("t_tutorial1.png"), RGame.vbo);
		attachChild(hintSprite);

		float pSize = 150F / ScreenScale.getScale();
		// The knife is placed 150 design units in from the bottom-right corner. Its scale centre
		// is its middle, so the pulse grows around that point.
		knifeSprite = new Sprite(RGame.CAMERA_WIDTH - pSize, RGame.CAMERA_HEIGHT
				- pSize, TextureLoader.load("b_knife.png"), RGame.vbo);
		knifeSprite.setScaleCenter(knifeSprite.getWidth() / 2, knifeSprite.getHeight() / 2);
		attachChild(knifeSprite);
		knifeSprite.setVisible(false);
	}

	public static TutorialScene create(final boolean pActive) {
		instance = new TutorialScene(pActive);
		return instance;
	}

	public static void setInstance(TutorialScene pTutorialScene) {
		instance = pTutorialScene;
	}

	public static TutorialScene getInstance() {
		return instance;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean pIsActive) {
		active = pIsActive;
	}

	public void showStep(int pStep) {
		knifeSprite.setVisible(false);
		knifeSprite.clearEntityModifiers();
		// The step is stored before the switch because showHint builds the texture name from this
		// field.
		step = pStep;
		// past the last step the tutorial ends
		if (step > 12) {
			active = false;
		} else {
			switch (pStep) {
			case 1: {
				hintSprite.setColor(Color.WHITE);
				showHint(0, null);
				break;
			}
			case 2: {
				// Steps 2, 3, 4, 6, 9 and 12 share one pattern: wait 0.5 s, fade the current hint
				// from alpha 1 to 0 over 0.5 s, then hand over to the step's listener.
				hintSprite.registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(0.5F), new AlphaModifier(0.5F, 1, 0,
								new Step2Listener(this))));
				break;
			}
			case 3: {
				hintSprite.registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(0.5F), new AlphaModifier(0.5F, 1, 0,
								new Step3Listener(this))));
				break;
			}
			case 4: {
				hintSprite.registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(0.5F), new AlphaModifier(0.5F, 1, 0,
								new Step4Listener(this))));
				break;
			}
			case 5: {
				knifeSprite.setVisible(true);
				knifeSprite.setScale(0.9F);
				// The knife pulses forever, from 1 to 1.25 in 0.25 s and back in 0.6 s, so each
				// cycle takes 0.85 s.
				knifeSprite.registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(
								new ScaleModifier(0.25F, 1, 1.25F),
								new ScaleModifier(0.6F, 1.25F, 1f)), -1));
				hintSprite.setColor(Color.WHITE);
				showHint(0, null);
				break;
			}
			case 6: {
				hintSprite.registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(0.5F), new AlphaModifier(0.5F, 1, 0,
								new Step6Listener(this))));
				break;
			}
			case 7: {
				hintSprite.setColor(Color.WHITE);
				showHint(0, null);
				break;
			}
			case 8: {
				hintSprite.setColor(Color.WHITE);
				showHint(0, null);
				break;
			}
			case 9: {
				hintSprite.registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(0.5F), new AlphaModifier(0.5F, 1, 0,
								new Step9Listener(this))));
				break;
			}
			case 10: {
				hintSprite.setColor(Color.WHITE);
				showHint(0, null);
				break;
			}
			case 12: {
				hintSprite.registerEntityModifier(new SequenceEntityModifier(
						new DelayModifier(0.5F), new AlphaModifier(0.5F, 1, 0,
								new Step12Listener(this))));
				break;
			}
			}

			// Step 11 and any value below 1 match no case, so for them this only makes the hint
			// visible with its current texture and modifiers.
			hintSprite.setVisible(true);
		}

	}

	public int getStep() {
		return step;
	}

	/**
	 * Setting the step only changes the field. Nothing is drawn until showStep or showHint runs.
	 */
	public void setStep(int pStep) {
		step = pStep;
	}

	public RegionSprite getHintSprite() {
		return hintSprite;
	}

	public void advanceFromHint() {
		hintSprite.setVisible(false);
		// This hides the hint, which clears its modifiers, then waits one second on the scene
		// before Step8Listener shows step 8.
		registerEntityModifier(new DelayModifier(1.0F, new Step8Listener(this)));
	}

	public void scheduleDelayedStep() {
		// This waits two seconds on the scene, then hands over to ModifierFinishListener.
		registerEntityModifier(new DelayModifier(2.0F, new ModifierFinishListener(this)));
	}

	public void showHint(float pDelay, CompletionListener pCallback) {
		// The texture name comes from the step field, not from any argument. For example, step 4
		// loads t_tutorial4.png.
		hintSprite.setRegion(TextureLoader.load("t_tutorial" + step
				+ ".png"));
		hintSprite.setAlpha(1.0F);
		// The scale centre is set after the region swap so that it matches the new texture's size.
		hintSprite.setScaleCenter(hintSprite.getWidth() / 2F, hintSprite.getHeight()
				/ 2);
		EntityTint.fitToWidth(hintSprite, RGame.CAMERA_WIDTH);
		hintSprite.setY(300F / ScreenScale.getScale());
		hintSprite.setScale(0.9F);
		// The pulse runs forever and takes 0.8 s per cycle. Each call registers one more loop on
		// top of any already there.
		hintSprite.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.5F, 0.9F, 1),
						new ScaleModifier(0.3F, 1, 0.9F)), -1));

		// the callback only fires when a delay is given
		if (pDelay > 0) {
			// A TimerHandler built this way fires once, after pDelay seconds. A null callback with
			// a delay above zero would reach HintTimerCallback.onTimePassed.
			hintSprite.registerUpdateHandler(new TimerHandler(pDelay,
					new HintTimerCallback(this, pCallback)));
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
	}
}
