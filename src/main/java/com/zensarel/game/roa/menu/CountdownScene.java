/*
 * Transparent scene that shows a starting-in image and a large digit counting down from 3. show
 * builds the image and the label, and it must run before start, because start uses the label that
 * show creates. start resets the count, restarts the grow animation and puts one repeating
 * 0.75-second timer on the label, which passes this scene to CountdownCallback.
 */
package com.zensarel.game.roa.menu;

import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.util.EntityTint;
import com.zensarel.game.roa.util.FontManager;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.ease.EaseQuartOut;

public class CountdownScene extends Scene {
	private UncoloredSprite startingInSprite;
	/**
	 * Package-visible, as are count and game, so CountdownCallback in this package can reach them
	 * through the scene it is given.
	 */
	Text countdownLabel;
	int count;
	GameScene game;

	public CountdownScene() {
		setBackgroundEnabled(false);
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
	}

	/**
	 * Empty, so a back request does nothing while the countdown is shown.
	 */
	@Override
	public void back() {
	}

	@SuppressWarnings("deprecation")
	public void show(GameScene game) {
		this.game = game;
		ITextureRegion region = TextureLoader.load("t_startingin.png");
		VertexBufferObjectManager vbo = RGame.vbo;
		startingInSprite = new StartingInSprite(this, 0, 0, region, vbo);
		attachChild(startingInSprite);
		EntityTint.fitTo(startingInSprite, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT);
		// Raises the fitted image by 50 units divided by the screen scale; at scale 2 it moves up
		// 25.
		startingInSprite.setY(startingInSprite.getY() - 50 / ScreenScale.getScale());

		// Starts just below the image's bottom edge and holds one character, which is enough for
		// the single digit that start writes.
		countdownLabel = new Text(0, startingInSprite.getY() + startingInSprite.getHeight(), FontManager.getFont("number72.fnt"), "1", 1, new TextOptions(HorizontalAlign.CENTER), vbo);
		attachChild(countdownLabel);
		EntityTint.centerX(countdownLabel, RGame.CAMERA_WIDTH);
	}

	public void start() {
		count = 3;
		countdownLabel.setText("" + count);
		animateScale();
		// Removing old handlers first means a repeated start does not leave two timers ticking on
		// the label.
		countdownLabel.clearUpdateHandlers();
		countdownLabel.registerUpdateHandler(new TimerHandler(0.75f, true, new CountdownCallback(this)));
	}

	final void animateScale() {
		// Scaling about the label's centre makes the digit grow in place. Clearing the modifier
		// and resetting the scale to 1 makes each call restart the growth from 1 to 1.5 over one
		// second.
		countdownLabel.setScaleCenter(countdownLabel.getWidth() * 0.5F, countdownLabel.getHeight() * 0.5F);
		countdownLabel.clearEntityModifiers();
		countdownLabel.setScale(1);
		countdownLabel.registerEntityModifier(new ScaleModifier(1.0f, 1.0f, 1.5f, EaseQuartOut.getInstance()));
	}
}
