/*
 * Shows the credits as an overlay on a half-transparent black layer. buildLayout builds a tree of
 * nodes: a scroll made of bamboo sprites holds a content panel, and inside the panel a clipped
 * area holds the list of credits. resetLayout restarts the opening, in which the header slides in,
 * the bamboo layer drops and the bottom bamboo bounces down. While the opening runs, each frame
 * sets the panel's progress from the bottom bamboo's y. When autoScrolling is set, the same update
 * moves the list up and wraps it back. buildLayout must run before resetLayout or before any frame
 * update.
 */
package com.zensarel.game.roa.menu;

import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.gesture.ProgressBar;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.hud.PressableSprite;
import com.zensarel.game.roa.util.EntityTint;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseQuartOut;

/**
 * Credits overlay: a bamboo scroll opens over a dimmed screen, and the credits list scrolls upward
 * in a loop. Touches and back are ignored while opening.
 */
public class CreditsScene extends Scene {

	private GameScene game;
	private Entity bambooLayer;
	ProgressBar contentArea;
	ProgressBar creditsArea;

	Entity creditsList;
	private UncoloredSprite bambooBottom;
	private UncoloredSprite header;

	/**
	 * These are static, so every instance shares them. The literals are in design units and become
	 * screen units only when a constructor divides them by the scale, so each new scene writes
	 * them again.
	 */
	static float bambooStartY = 85F;
	static float bambooEndY = 540F;
	/**
	 * The touch, back and resetLayout paths each check this flag, and onManagedUpdate drives the
	 * content area from it. This class only ever sets it to false.
	 */
	boolean opening;
	/**
	 * The value is negative, so the list moves up. At scale 1 it travels 50 units per second.
	 */
	private float scrollSpeed = -50F / ScreenScale.getScale();
	boolean autoScrolling;

	public CreditsScene() {
		bambooStartY = 85F / ScreenScale.getScale();
		bambooEndY = 540F / ScreenScale.getScale();

		setBackgroundEnabled(false);

		// With binding on action down, the area or listener that took the ACTION_DOWN keeps
		// getting that gesture's later events. Front-to-back traversal tries the topmost touch
		// area first.
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		// content area follows the falling bamboo
		if (opening) {
			// The bottom bamboo's y is mapped onto the progress range, and each part is truncated
			// on its own. At scale 1 the start y of 85 gives 27 + 0 = 27, and the end y of 540
			// gives 27 + 450 = 477.
			contentArea.setProgress((int) (27F / ScreenScale.getScale())
					+ (int) (450 * (bambooBottom.getY() - bambooStartY)
							/ ((bambooEndY - bambooStartY) * ScreenScale.getScale())));
		}
		// scroll the credits upwards and wrap around
		if (autoScrolling) {
			// Scaling the step by the frame time makes the speed independent of frame rate.
			float tY = creditsList.getY() + scrollSpeed * pSecondsElapsed;
			creditsList.setY(tY);

			// At scale 1 the list runs from 300 down to -845, which is 1145 units. At 50 units per
			// second, one loop takes about 22.9 seconds.
			if (tY <= -(845) / ScreenScale.getScale()) {
				creditsList.setY(300F / ScreenScale.getScale());
			}
		}
	}

	/**
	 * Every literal is in design units divided by the scale. At scale 2, for example, 867 becomes
	 * 433.5, which the cast makes 433. Each attachChild call draws on top of the siblings attached
	 * before it.
	 */
	public void buildLayout(GameScene game) {
		this.game = game;

		// This black rectangle covers the whole camera at 50% alpha and dims the screen behind the
		// overlay.
		Rectangle background = new Rectangle(0, 0, RGame.CAMERA_WIDTH,
				RGame.CAMERA_HEIGHT, RGame.vbo);
		background.setColor(0, 0, 0);
		background.setAlpha(0.5F);
		attachChild(background);

		bambooLayer = new Entity(0, 0);
		attachChild(bambooLayer);

		// The panel sits inside bambooLayer, so it moves with that layer during the opening.
		contentArea = new ProgressBar(0, 0, (int) (867F / ScreenScale.getScale()),
				(int) (455F / ScreenScale.getScale()));
		contentArea.setPosition(19F / ScreenScale.getScale(), 95 / ScreenScale.getScale());
		bambooLayer.attachChild(contentArea);

		UncoloredSprite contentBg = new UncoloredSprite(0, 0,
				TextureLoader.load("bg_content.png"), RGame.vbo);
		contentArea.attachChild(contentBg);

		creditsArea = new ProgressBar(0, 0,
				(int) (518F / ScreenScale.getScale()),
				(int) (360F / ScreenScale.getScale()));
		creditsArea.setPosition(62 / ScreenScale.getScale(), 46F / ScreenScale.getScale());
		contentArea.attachChild(creditsArea);

		// Every credit line hangs off this one entity, so a single setY in onManagedUpdate scrolls
		// them all inside creditsArea.
		creditsList = new Entity();
		creditsArea.attachChild(creditsList);

		// The credit y values, from 70 to 788, are in the list's own coordinates. The wrap bounds
		// of 300 and -845 move this whole block.
		UncoloredSprite studioTitle = new UncoloredSprite(141 / ScreenScale.getScale(),
				70F / ScreenScale.getScale(), TextureLoader.load("t_zensarel.png"),
				RGame.vbo);
		creditsList.attachChild(studioTitle);
		// Each credit line gets the same 518 width that creditsArea was given.
		EntityTint.fitToWidth(studioTitle, 518F / ScreenScale.getScale());

		UncoloredSprite artText = new UncoloredSprite(103F / ScreenScale.getScale(),
				388F / ScreenScale.getScale(), TextureLoader.load("t_art.png"), 
				RGame.vbo);
		creditsList.attachChild(artText);
		EntityTint.fitToWidth(artText, 518F / ScreenScale.getScale());

		UncoloredSprite programmerText = new UncoloredSprite(135F / ScreenScale.getScale(),
				508F / ScreenScale.getScale(),
				TextureLoader.load("t_programmer.png"), RGame.vbo);
		creditsList.attachChild(programmerText);
		EntityTint.fitToWidth(programmerText, 518F / ScreenScale.getScale());

		UncoloredSprite designerText = new UncoloredSprite(135F / ScreenScale.getScale(),
				620F / ScreenScale.getScale(),
				TextureLoader.load("t_designer.png"), RGame.vbo);
		creditsList.attachChild(designerText);
		EntityTint.fitToWidth(designerText, 518F / ScreenScale.getScale());

		UncoloredSprite powerText = new UncoloredSprite(178F / ScreenScale.getScale(),
				700F / ScreenScale.getScale(), TextureLoader.load("t_power.png"),
				RGame.vbo);
		creditsList.attachChild(powerText);
		EntityTint.fitToWidth(powerText, 518F / ScreenScale.getScale());

		UncoloredSprite thankText = new UncoloredSprite(107F / ScreenScale.getScale(),
				788F / ScreenScale.getScale(), TextureLoader.load("t_thank.png"),
				RGame.vbo);
		creditsList.attachChild(thankText);
		EntityTint.fitToWidth(thankText, 518F / ScreenScale.getScale());

		// The logo, the frame pieces and the buttons are attached to contentArea, not creditsList,
		// so they stay put while the credits scroll.
		UncoloredSprite logo = new UncoloredSprite(630F / ScreenScale.getScale(), 101F / ScreenScale.getScale(),
				205F / ScreenScale.getScale(), 69F / ScreenScale.getScale(),
				TextureLoader.load("splash/logo.png"), RGame.vbo);
		contentArea.attachChild(logo);

		UncoloredSprite topLeft = new UncoloredSprite(35F / ScreenScale.getScale(), 35F / ScreenScale.getScale(),
				TextureLoader.load("rec1_top.png"), RGame.vbo);
		contentArea.attachChild(topLeft);

		UncoloredSprite leftRec = new UncoloredSprite(
				0,
				0,
				TextureLoader.load("rec_left.png"), RGame.vbo);
		// This piece is offset 3 units right of and 3 units above the top-left piece.
		leftRec.setPosition(topLeft.getX() + 3F / ScreenScale.getScale(), topLeft.getY()
				- 3F / ScreenScale.getScale());
		contentArea.attachChild(leftRec);

		UncoloredSprite rightRec = new UncoloredSprite(
				0,
				0,
				TextureLoader.load("rec_right.png"), RGame.vbo);
		// The sprite is made at 0,0 first because its own width is needed to align its right edge
		// 3 units inside topLeft's right edge.
		rightRec.setPosition(topLeft.getX() + topLeft.getWidth()
				- rightRec.getWidth() - 3F / ScreenScale.getScale(), 113F / ScreenScale.getScale());
		contentArea.attachChild(rightRec);

		UncoloredSprite rec1Bottom = new UncoloredSprite(0, 0, TextureLoader.load("rec1_bottom.png"), RGame.vbo);
		// The bottom piece's lower edge is set 3 units above the right piece's lower edge.
		rec1Bottom.setPosition(topLeft.getX(), rightRec.getY() + rightRec.getHeight() 
				- rec1Bottom.getHeight() - 3F /ScreenScale.getScale());
		contentArea.attachChild(rec1Bottom);

		// Both buttons are registered on the scene for touch and are centred on x = 735 design
		// units by subtracting half their width.
		PressableSprite likeBtn = new PressableSprite(0, 0, TextureLoader.load("b_likeus.png"), RGame.vbo);
		registerTouchArea(likeBtn);
		likeBtn.setListener(new RateGameListener(this));
		likeBtn.setPosition(735 / ScreenScale.getScale() - likeBtn.getWidth() / 2F, 245F / ScreenScale.getScale());
		contentArea.attachChild(likeBtn);

		PressableSprite backBtn = new PressableSprite(0, 0, TextureLoader.load("b_back.png"), RGame.vbo);
		registerTouchArea(backBtn);
		backBtn.setListener(new CreditsBackButtonListener(this));
		backBtn.setPosition(735 / ScreenScale.getScale() - backBtn.getWidth() / 2F, 310F / ScreenScale.getScale());
		contentArea.attachChild(backBtn);

		// The bamboo pieces are attached after contentArea, so they are drawn over the panel's
		// edges.
		UncoloredSprite bambooTop = new UncoloredSprite(0, 20F / ScreenScale.getScale(),
				TextureLoader.load("bamboo_top.png"), RGame.vbo);
		bambooLayer.attachChild(bambooTop);

		bambooBottom = new UncoloredSprite(0, 540F / ScreenScale.getScale(),
				TextureLoader.load("bamboo_bottom.png"), RGame.vbo);
		bambooLayer.attachChild(bambooBottom);

		// This centres the layer on the camera using the top bamboo's width.
		bambooLayer.setPosition(RGame.CAMERA_WIDTH / 2F - bambooTop.getWidth()
				/ 2, 40F / ScreenScale.getScale());

		// The header is attached straight to the scene after bambooLayer, so it is drawn above the
		// scroll and does not move with it.
		header = new UncoloredSprite(0, -20F / ScreenScale.getScale(),
				TextureLoader.load("bg_header.png"), RGame.vbo);
		EntityTint.fitToWidth(header, RGame.CAMERA_WIDTH);
		attachChild(header);

		UncoloredSprite hText = new UncoloredSprite(0, -16F / ScreenScale.getScale(),
				TextureLoader.load("h_credits.png"), RGame.vbo);
		// This overrides the -16 y given to the constructor. It centres the text on x = 292.5
		// design units in the header's coordinates.
		hText.setPosition(585 / (2 * ScreenScale.getScale()) - hText.getWidth() / 2,
				40F / ScreenScale.getScale());
		header.attachChild(hText);
	}

	/**
	 * Restarts the opening animation and does nothing while it runs. Old modifiers are cleared
	 * first, so repeated calls do not stack animations.
	 */
	public void resetLayout() {
		if (!opening) {
			creditsArea.setVisible(false);
			// Putting the bottom bamboo back at the start y makes the progress mapping begin near
			// its low end on the next frame.
			bambooBottom.setY(bambooStartY);
			contentArea.setProgress((int) (25F / ScreenScale.getScale()));
			header.clearEntityModifiers();
			bambooBottom.clearEntityModifiers();
			bambooLayer.clearEntityModifiers();

			bambooLayer.setY(-120F / ScreenScale.getScale());
			autoScrolling = false;
			opening = false;
			creditsList.setY(0);

			// The header slides down from just above the screen to -20 over 0.5 s.
			header.registerEntityModifier(new MoveYModifier(0.5F,
					-header.getHeight(), -20F / ScreenScale.getScale(), EaseQuartOut
							.getInstance()));
			// The layer waits 0.25 s, then moves from -120 to 40 over 0.5 s, so it lands 0.75 s
			// after this call.
			bambooLayer.registerEntityModifier(new SequenceEntityModifier(
					new DelayModifier(0.25F), new MoveYModifier(0.5F,
							-120F / ScreenScale.getScale(), 40F / ScreenScale.getScale(),
							EaseQuartOut.getInstance())));
			// The listener is attached to the whole sequence, so it hears when the sequence starts
			// and when it finishes. The drop ends 1.25 s after this call.
			bambooBottom.registerEntityModifier(new SequenceEntityModifier(
					new ProgressModifierListener(this), new DelayModifier(0.25F),
					new MoveYModifier(1.0F, bambooStartY, bambooEndY,
							EaseBounceOut.getInstance())));
		}
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		// While opening, touches are swallowed before they reach any button.
		if (opening) {
			return false;
		}
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

	@Override
	public void back() {
		// Back is ignored while the scene is opening.
		if (!opening) {
			// Back switches the game to the options state.
			game.switchState(GameScene.STATE_OPTIONS);
		}
	}

}
