/*
 * An overlay scene that animates a framed content panel in and out. The constructor scales the
 * shared open and closed positions and builds the scene graph: a dim overlay, a content holder
 * whose progress bar carries contentBg, two bamboo sprites, a header with a title, and four border
 * sprites. show resets everything to a start pose and starts the slide-in; back runs the reverse
 * and ends in PanelHideListener. While transitioning is set, show and back return at once, touches
 * are refused and each frame ties the progress value to the bamboo's y.
 */
package com.zensarel.game.roa.menu;

import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.gesture.ProgressBar;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.entity.RegionSprite;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseQuartIn;
import org.andengine.util.modifier.ease.EaseQuartOut;

public class SlidingPanel extends OverlayScene {
	protected UncoloredSprite header;
	protected UncoloredSprite contentBg;
	protected UncoloredSprite bambooBottom;
	protected Entity contentHolder;
	protected ProgressBar progressBar;

	/**
	 * Set while a bamboo animation runs; show, back and touch handling all check it.
	 */
	protected boolean transitioning;
	protected Rectangle dimOverlay;

	/**
	 * These are static, so every constructor rewrites both with the same scaled values for all
	 * panels. The initial values hold only until the first panel is constructed.
	 */
	protected static float closedY = 85; // Closed state position
	protected static float openY = 520; // Open state position

	// Border frame sprites
	protected RegionSprite frameTop;
	protected RegionSprite frameLeft;
	protected RegionSprite frameRight;
	protected RegionSprite frameBottom;

	// Header title
	protected RegionSprite headerTitle;

	public SlidingPanel() {
		closedY = 85 / ScreenScale.getScale();
		openY = 520 / ScreenScale.getScale();

		setBackgroundEnabled(false);
		// Builds the whole scene graph.
		buildPanel();
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		// Update progress bar during transitions
		if (transitioning) {
			// Maps the bamboo's y onto the progress value. At scale 1, closedY gives 27, openY
			// gives 27 + 450 = 477, and the halfway y of 302.5 gives 27 + 225 = 252.
			progressBar
					.setProgress((int) (27 / ScreenScale.getScale())
							+ (int) (450 * (bambooBottom.getY() - closedY) / ((openY - closedY) * ScreenScale.getScale())));
		}
	}

	@Override
	public void back() {
		// Ignored mid-animation. PanelClosingListener sets the flag when the bamboo starts closing,
		// and PanelHideListener clears it.
		if (transitioning) {
			return;
		}

		// Animate overlay fade out
		dimOverlay.registerEntityModifier(new AlphaModifier(0.95f, dimOverlay.getAlpha(), 0, EaseQuartIn.getInstance()));

		// Clearing first stops leftover modifiers from moving these entities during the close. The
		// header then starts after 0.45 s and arrives at 0.95 s, together with the overlay fade.
		// By then the content (0.7 s) and the bamboo (0.5 s) are done, so PanelHideListener fires
		// once everything is hidden.
		header.clearEntityModifiers();
		bambooBottom.clearEntityModifiers();
		contentHolder.clearEntityModifiers();

		// Header slides up
		header.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.45f),
				new MoveYModifier(0.5f, header.getY(), -header.getHeight(), new PanelHideListener(this))));

		// Content slides up
		contentHolder.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.4f),
				new MoveYModifier(0.3f, contentHolder.getY(), -180 / ScreenScale.getScale())));

		// Bottom bamboo closes
		bambooBottom.registerEntityModifier(
				new MoveYModifier(0.5f, openY, 100 / ScreenScale.getScale(), new PanelClosingListener(this), EaseQuartIn.getInstance()));
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		// Returning false mid-animation keeps touches from reaching the scene's own touch
		// handling.
		return transitioning ? false : super.onSceneTouchEvent(pSceneTouchEvent);
	}

	/**
	 * Called from the constructor before any subclass constructor body, so subclasses can attach
	 * to contentBg and the frame sprites right away.
	 */
	private void buildPanel() {
		VertexBufferObjectManager vbo = RGame.vbo;

		// Dark overlay background
		dimOverlay = new Rectangle(0, 0, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT, RGame.vbo);
		dimOverlay.setColor(0, 0, 0);
		dimOverlay.setAlpha(0.5f);
		this.attachChild(dimOverlay);

		// Content holder and main container
		contentHolder = new Entity(0, 0);
		this.attachChild(contentHolder);

		// Main content background with progress bar
		progressBar = new ProgressBar(0, 0, (int) (867 / ScreenScale.getScale()), (int) (477 / ScreenScale.getScale()));
		// At scale 1 the bar is 867 by 477, and 477 is also the progress value computed with the
		// bamboo at openY.
		progressBar.setPosition(19 / ScreenScale.getScale(), 73 / ScreenScale.getScale());
		contentHolder.attachChild(progressBar);

		contentBg = new UncoloredSprite(0, 0, TextureLoader.load("bg_content.png"), vbo);
		// contentBg is a child of the progress bar, so it and everything attached to it moves with
		// contentHolder.
		progressBar.attachChild(contentBg);

		// Top bamboo decoration
		final UncoloredSprite bambooTop = new UncoloredSprite(0, 20 / ScreenScale.getScale(), TextureLoader.load("bamboo_top.png"), vbo);
		contentHolder.attachChild(bambooTop);

		// Bottom bamboo decoration
		bambooBottom = new UncoloredSprite(0, 520 / ScreenScale.getScale(), TextureLoader.load("bamboo_bottom.png"), vbo);
		contentHolder.attachChild(bambooBottom);

		// Center content in screen
		contentHolder.setPosition(RGame.CAMERA_WIDTH / 2.0f - bambooTop.getWidth() / 2.0f, 40 / ScreenScale.getScale());

		// Header bar at top with title
		header = new UncoloredSprite(0, -34 / ScreenScale.getScale(), TextureLoader.load("bg_header.png"), vbo);
		header.setX((RGame.CAMERA_WIDTH - header.getWidth()) * 0.5f);
		this.attachChild(header);

		headerTitle = new RegionSprite(TextureLoader.load("h_records.png"), vbo);
		headerTitle.setPosition(161 / ScreenScale.getScale(), 40 / ScreenScale.getScale());
		header.attachChild(headerTitle);

		// Border frame sprites
		frameTop = createSprite("rec1_top.png");
		frameTop.setPosition(35 / ScreenScale.getScale(), 196 / ScreenScale.getScale());
		contentBg.attachChild(frameTop);

		frameLeft = createSprite("rec1_left.png");
		// The left and right sides are offset 3 units from the top sprite's corners, and the
		// bottom sits under the left side; updateFramePositions repeats these rules.
		frameLeft.setPosition(frameTop.getX() + 3 / ScreenScale.getScale(), frameTop.getY() - 3 / ScreenScale.getScale());
		contentBg.attachChild(frameLeft);

		frameRight = createSprite("rec1_right.png");
		frameRight.setPosition(frameTop.getX() + frameTop.getWidth() - frameRight.getWidth() - 3 / ScreenScale.getScale(),
				frameTop.getY() + 3 / ScreenScale.getScale());
		contentBg.attachChild(frameRight);

		frameBottom = createSprite("rec1_bottom.png");
		frameBottom.setPosition(frameTop.getX(), frameLeft.getY() + frameLeft.getHeight());
		contentBg.attachChild(frameBottom);
	}

	/**
	 * Call after moving frameTop. It re-derives the left, right and bottom sprites from frameTop's
	 * position and size, using the same offsets as buildPanel.
	 */
	protected void updateFramePositions() {
		frameLeft.setPosition(frameTop.getX() + 3 / ScreenScale.getScale(), frameTop.getY() - 3 / ScreenScale.getScale());

		frameRight.setPosition(frameTop.getX() + frameTop.getWidth() - frameRight.getWidth() - 3 / ScreenScale.getScale(),
				frameTop.getY() + 3 / ScreenScale.getScale());

		frameBottom.setPosition(frameTop.getX(), frameLeft.getY() + frameLeft.getHeight());
	}

	/**
	 * Builds the sprite at the origin; callers position and attach it.
	 */
	protected RegionSprite createSprite(final String assetPath) {
		return new RegionSprite(0, 0, TextureLoader.load(assetPath), RGame.vbo);
	}

	/**
	 * Returns at once while a transition runs. Otherwise it resets the start pose and attaches the
	 * panel with drawing not modal, so the parent stays drawn, but update and touch modal, so the
	 * parent stops updating and receiving touches. The bamboo's sequence carries
	 * PanelEnterListener, so transitioning stays set through the 0.25 s delay and the 1 s bounce.
	 */
	public void show(final Scene parent) {
		if (transitioning) {
			return;
		}

		// Reset states
		dimOverlay.setAlpha(0);
		// In the start pose the bamboo is closed, the overlay transparent and the progress at
		// 25/scale, just below the 27/scale the per-frame formula gives at closedY.
		bambooBottom.setY(closedY);
		progressBar.setProgress((int) (25 / ScreenScale.getScale()));

		// Clearing first stops leftover modifiers from fighting the new slide-in.
		header.clearEntityModifiers();
		bambooBottom.clearEntityModifiers();
		contentHolder.clearEntityModifiers();

		// Header slides down from top
		header.setY(-header.getHeight() - 20 / ScreenScale.getScale());

		// Content slides down from top
		contentHolder.setY(-120 / ScreenScale.getScale());

		// Show the panel as child scene (previous scene stays visible)
		parent.setChildScene(this, false, true, true);

		// Fade in overlay
		dimOverlay.registerEntityModifier(new AlphaModifier(0.5f, 0, 0.5f));

		// Header slides down with easing
		header.registerEntityModifier(
				new MoveYModifier(0.5f, -header.getHeight(), -20 / ScreenScale.getScale(), EaseQuartOut.getInstance()));

		// Content slides down with delay
		contentHolder.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.25f),
				new MoveYModifier(0.5f, -120 / ScreenScale.getScale(), 40 / ScreenScale.getScale(), EaseQuartOut.getInstance())));

		// Bottom bamboo expands
		bambooBottom.registerEntityModifier(new SequenceEntityModifier(new PanelEnterListener(this), new DelayModifier(0.25f),
				new MoveYModifier(1.0f, closedY, openY, EaseBounceOut.getInstance())));
	}

	/**
	 * Lets listeners run OverlayScene.back without going through this class's animated override.
	 */
	void backSuper() {
		super.back();
	}
}
