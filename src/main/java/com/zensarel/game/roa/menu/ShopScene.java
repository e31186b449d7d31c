/*
 * Builds and runs an animated shop overlay with four tabbed panels. open creates the whole entity
 * tree once, and it must run before enter, animateIn, selectTab or back, because they all use what
 * it builds. animateIn resets the panels, selects a tab and starts the opening animation, and
 * ShowAnimationListener then reveals the chosen panel. back plays the closing animation, and
 * HideAnimationListener switches the GameScene to another state when it ends. The package-visible
 * animating flag is set and cleared by those listeners; it blocks touches, new opens and closes,
 * and makes onManagedUpdate tie the progress bar to the bottom bamboo's Y.
 */
package com.zensarel.game.roa.menu;

import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.gesture.ProgressBar;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.entity.RegionSprite;
import com.zensarel.game.roa.hud.PressableSprite;
import com.zensarel.game.roa.util.EntityTint;
import com.zensarel.game.roa.util.FontManager;
import com.zensarel.game.roa.util.SoundManager;
import com.zensarel.game.roa.util.TextureLoader;
import com.zensarel.game.roa.revive.CoinStoreView;
import com.zensarel.game.roa.revive.MissionPanel;
import com.zensarel.game.roa.revive.ShopPanel;
import com.zensarel.game.roa.revive.RewardOffersScene;
import com.zensarel.game.roa.revive.SkillPanel;
import com.zensarel.game.roa.skills.GameData;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseQuartIn;
import org.andengine.util.modifier.ease.EaseQuartOut;

public class ShopScene extends Scene {
	/**
	 * Y of the bottom bamboo when shut and when fully open. The constructor replaces both with
	 * scaled values, and ShowAnimationListener reads them, so every instance shares the values set
	 * by the last constructor call.
	 */
	static float closedY = 85;
	static float openedY = 520;

	public static final int TAB_POWERUP = 0;
	public static final int TAB_UTILITIES = 1;
	public static final int TAB_STORE = 2;
	public static final int TAB_FREE_COINS = 3;

	/**
	 * Y of the four button slots. The constructor overwrites them with 200, 260, 320 and 380
	 * divided by the screen scale before any button reads them.
	 */
	private static float[] tabYPositions = new float[] { 180f, 240f, 300f, 360f };

	/**
	 * While animating, bambooBottom's Y drives the progress bar; header carries the tab title
	 * sprite.
	 */
	private UncoloredSprite bambooBottom, header;

	private Entity content;
	private RegionSprite titleSprite;

	private Text coinsText;

	private Rectangle overlay;

	/**
	 * Set by open; HideAnimationListener switches its state when closing finishes.
	 */
	GameScene game;

	private PressableSprite[] tabButtons;
	/**
	 * Indexed by the TAB_ constants; tabButtons uses the same indexes.
	 */
	ShopPanel[] panels;
	ProgressBar progressBar;

	/**
	 * True from the start of an opening sequence or a closing bamboo slide until
	 * ShowAnimationListener or HideAnimationListener clears it; while it is true, touches,
	 * animateIn and back are ignored.
	 */
	boolean animating;

	/**
	 * -1 means no tab is selected, and it lets the first selectTab call always apply.
	 */
	int activeTab;

	/**
	 * Read by HideAnimationListener to pick the GameScene state to switch to after closing.
	 */
	int returnState;

	/**
	 * Only sets up scaling and touch handling; open must be called before any method that uses the
	 * entities.
	 */
	public ShopScene() {

		// With a scale of 2, for example, closedY becomes 42.5 and openedY becomes 260.
		closedY = 85 / ScreenScale.getScale();
		openedY = 520 / ScreenScale.getScale();
		tabYPositions[0] = 200 / ScreenScale.getScale();
		tabYPositions[1] = 260 / ScreenScale.getScale();
		tabYPositions[2] = 320 / ScreenScale.getScale();
		tabYPositions[3] = 380 / ScreenScale.getScale();

		setBackgroundEnabled(false);

		setOnSceneTouchListenerBindingOnActionDownEnabled(true);

		// A touch area that got the down event keeps receiving the rest of that gesture, and the
		// topmost area is asked first.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		setOnAreaTouchTraversalFrontToBack();

		activeTab = -1;
	}

	public void setReturnState(int returnState) {
		this.returnState = returnState;
	}

	public int getReturnState() {
		return returnState;
	}

	public Text getCoinsText() {
		return coinsText;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		super.onManagedUpdate(pSecondsElapsed);

		// Maps the bamboo's travel onto progress: at closedY the value is 27/scale, and at openedY
		// it is 27/scale + 450/scale. At scale 1, halfway (Y 302.5) gives 27 + 225 = 252.
		if (animating) {
			progressBar.setProgress((int) (27 / ScreenScale.getScale()) + (int) (450 * ((bambooBottom.getY() - closedY))
					/ ((openedY - closedY) * ScreenScale.getScale())));
		}
	}

	/**
	 * Attach order sets draw order, so the overlay is drawn under the content and the header over
	 * everything.
	 */
	public void open(GameScene game) {
		this.game = game;

		overlay = new Rectangle(0, 0, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT, RGame.vbo);
		overlay.setColor(0, 0, 0);
		overlay.setAlpha(0.5f);
		attachChild(overlay);

		content = new Entity(0, 0);
		attachChild(content);

		// At scale 1 the bar is 477 high, which equals the 27 + 450 that ShowAnimationListener
		// sets when opening ends.
		progressBar = new ProgressBar(0, 0, (int) (867 / ScreenScale.getScale()),
				(int) (477 / ScreenScale.getScale()));
		progressBar.setPosition(19 / ScreenScale.getScale(), 73 / ScreenScale.getScale());
		content.attachChild(progressBar);

		UncoloredSprite bgContent = new UncoloredSprite(0, 0, TextureLoader.loadRegion("bg_content.png"), RGame.vbo);
		progressBar.attachChild(bgContent);

		// Panels are attached after the background, so they draw over it and under the buttons
		// attached later.
		panels = new ShopPanel[4];

		// store
		panels[TAB_STORE] = new CoinStoreView(this);
		progressBar.attachChild(panels[TAB_STORE]);

		// utilities
		panels[TAB_UTILITIES] = new MissionPanel(this);
		progressBar.attachChild(panels[TAB_UTILITIES]);

		// powerups
		panels[TAB_POWERUP] = new SkillPanel(this);
		progressBar.attachChild(panels[TAB_POWERUP]);

		// offers
		panels[TAB_FREE_COINS] = new RewardOffersScene(this);
		progressBar.attachChild(panels[TAB_FREE_COINS]);

		// Same length as panels, so one tab index picks both a button and its panel.
		tabButtons = new PressableSprite[panels.length];
		tabButtons[TAB_POWERUP] = new PressableSprite(621 / ScreenScale.getScale(), 237 / ScreenScale.getScale(),
				TextureLoader.loadAnimatedRegion("b_powerup", new ITextureRegion[] {
						TextureLoader.loadRegion("b_powerups.png"), TextureLoader.loadRegion("b_powerups.png"), }),
				1.0f, 1.1f, RGame.vbo);

		// Centres the button on x = 720/scale, replacing the constructor X; selectTab later sets
		// its Y.
		tabButtons[TAB_POWERUP].setX((720 / ScreenScale.getScale()) - tabButtons[TAB_POWERUP].getWidth() / 2);
		progressBar.attachChild(tabButtons[TAB_POWERUP]);
		// Registered on the scene itself so touches reach the button even though it is nested
		// inside the bar.
		registerTouchArea(tabButtons[TAB_POWERUP]);
		tabButtons[TAB_POWERUP].setListener(new PowerupTabListener(this));

		tabButtons[TAB_STORE] = new PressableSprite(671 / ScreenScale.getScale(), 303 / ScreenScale.getScale(),
				TextureLoader.loadAnimatedRegion("b_store", new ITextureRegion[] {
						TextureLoader.loadRegion("b_store.png"), TextureLoader.loadRegion("b_store.png"), }),
				1.0f, 1.1f, RGame.vbo);

		tabButtons[TAB_STORE].setX((720 / ScreenScale.getScale()) - tabButtons[TAB_STORE].getWidth() / 2);
		progressBar.attachChild(tabButtons[TAB_STORE]);
		registerTouchArea(tabButtons[TAB_STORE]);
		tabButtons[TAB_STORE].setListener(new StoreTabListener(this));

		tabButtons[TAB_UTILITIES] = new PressableSprite(647 / ScreenScale.getScale(), 180 / ScreenScale.getScale(),
				TextureLoader.loadAnimatedRegion("b_utilities", new ITextureRegion[] {
						TextureLoader.loadRegion("b_utilities.png"), TextureLoader.loadRegion("b_utilities.png"), }),
				1.0f, 1.1f, RGame.vbo);
		tabButtons[TAB_UTILITIES].setX((720 / ScreenScale.getScale()) - tabButtons[TAB_UTILITIES].getWidth() / 2);

		progressBar.attachChild(tabButtons[TAB_UTILITIES]);
		tabButtons[TAB_UTILITIES].setListener(new UtilitiesTabListener(this));

		registerTouchArea(tabButtons[TAB_UTILITIES]);

		tabButtons[TAB_FREE_COINS] = new PressableSprite(610 / ScreenScale.getScale(), tabYPositions[2],
				TextureLoader.loadRegion("b_freecoins.png"), RGame.vbo);
		tabButtons[TAB_FREE_COINS].setX((720 / ScreenScale.getScale()) - tabButtons[TAB_FREE_COINS].getWidth() / 2);

		registerTouchArea(tabButtons[TAB_FREE_COINS]);
		tabButtons[TAB_FREE_COINS].setListener(new FreeCoinsTabListener(this));
		// Pulses forever: scale 1 to 1.075 in 0.25 s, then back to 1 in 0.6 s.
		tabButtons[TAB_FREE_COINS].registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.25f, 1f, 1.075f), new ScaleModifier(0.6f, 1.075f, 1f))));

		progressBar.attachChild(tabButtons[TAB_FREE_COINS]);

		// The back button is not in tabButtons, so selectTab never moves it and it stays in the
		// fourth slot.
		PressableSprite backButton = new PressableSprite(610 / ScreenScale.getScale(), tabYPositions[3],
				TextureLoader.loadRegion("b_back.png"), RGame.vbo);
		backButton.setX((720 / ScreenScale.getScale()) - backButton.getWidth() / 2);
		registerTouchArea(backButton);
		backButton.setListener(new ShopBackButtonListener(this));
		progressBar.attachChild(backButton);

		UncoloredSprite totalCoinsBg = new UncoloredSprite(615 / ScreenScale.getScale(), 55 / ScreenScale.getScale(),
				TextureLoader.loadRegion("bg_totalcoins.png"), RGame.vbo);
		progressBar.attachChild(totalCoinsBg);

		// Holds up to 20 characters; animateIn replaces the placeholder with the saved coin count
		// every time it runs.
		coinsText = new Text(710 / ScreenScale.getScale(), 75 / ScreenScale.getScale(),
				FontManager.getFont("number38.fnt"), "1000", 20, new TextOptions(HorizontalAlign.CENTER), RGame.vbo);
		coinsText.setColor(0.36862746f, 0.19607843f, 0.05490196f);
		progressBar.attachChild(coinsText);

		UncoloredSprite bambooTop = new UncoloredSprite(0, 20 / ScreenScale.getScale(),
				TextureLoader.loadRegion("bamboo_top.png"), RGame.vbo);
		content.attachChild(bambooTop);

		// Starts at openedY, but animateIn resets it to closedY before every opening.
		bambooBottom = new UncoloredSprite(0, 520 / ScreenScale.getScale(),
				TextureLoader.loadRegion("bamboo_bottom.png"), RGame.vbo);
		content.attachChild(bambooBottom);

		// Centres the content horizontally using the top bamboo's width.
		content.setPosition(RGame.CAMERA_WIDTH / 2.0f - bambooTop.getWidth() / 2, 40 / ScreenScale.getScale());

		header = new UncoloredSprite(0, -20 / ScreenScale.getScale(), TextureLoader.loadRegion("bg_header.png"),
				RGame.vbo);
		EntityTint.fitWidth(header, RGame.CAMERA_WIDTH);
		attachChild(header);
		// This region is replaced by the tab's title image in selectPanel.
		titleSprite = new RegionSprite(TextureLoader.loadRegion("b_back.png"), RGame.vbo);
		header.attachChild(titleSprite);
	}

	/**
	 * tab should be one of the TAB_ constants, because ShowAnimationListener later indexes panels
	 * with activeTab.
	 */
	public void selectTab(int tab) {
		if (this.activeTab != tab) {
			this.activeTab = tab;

			switch (tab) {
			case TAB_POWERUP:
				selectPanel(TAB_POWERUP, "h_power.png");
				break;
			case TAB_UTILITIES:
				selectPanel(TAB_UTILITIES, "h_utilities.png");
				break;
			case TAB_STORE:
				selectPanel(TAB_STORE, "h_store.png");
				break;
			case TAB_FREE_COINS:
				selectPanel(TAB_FREE_COINS, "ui_freecoins.png");
				break;
			default:
				break;
			}

			// Centres the title on x = 292.5/scale using the new region's width, so it must run
			// after selectPanel.
			titleSprite.setPosition(
					585 / (ScreenScale.getScale() * 2) - titleSprite.getWidth() / 2,
					40 / ScreenScale.getScale());

			// Packs the other three buttons into slots 0 to 2 in index order and hides the chosen
			// tab's button. For TAB_UTILITIES, powerup goes to slot 0, store to slot 1 and free
			// coins to slot 2.
			int slot = 0;
			for (int j = 0; j < tabButtons.length; j++) {
				if (j == tab) {
					tabButtons[j].setVisible(false);
				} else {
					tabButtons[j].setEnabled(true);
					tabButtons[j].setVisible(true);
					tabButtons[j].setY(tabYPositions[slot]);
					slot++;
				}
			}
		}
	}

	/**
	 * Opens on the powerup tab and pauses the music if it is playing.
	 */
	public void enter() {
		animateIn(TAB_POWERUP);

		if (SoundManager.getInstance().isMusicPlaying()) {
			SoundManager.getInstance().pauseMusic();
		}
	}

	/**
	 * Ignored while animating. Each call, including a tab press while the shop is already open,
	 * replays the whole opening.
	 */
	public void animateIn(int tab) {
		if (!animating) {

			for (int j = 0; j < panels.length; j++) {
				panels[j].setAlpha(0);
			}

			overlay.setAlpha(0);
			// Forces selectTab to apply even when tab is already active.
			activeTab = -1;
			selectTab(tab);

			coinsText.setText(String.valueOf(GameData.getInstance().getSavedCoins()));

			bambooBottom.setY(closedY);
			progressBar.setProgress((int) (25 / ScreenScale.getScale()));

			// Clears any closing modifiers still attached so they do not run alongside the new
			// ones.
			header.clearEntityModifiers();
			bambooBottom.clearEntityModifiers();
			content.clearEntityModifiers();

			content.setY(-120 / ScreenScale.getScale());

			overlay.registerEntityModifier(new AlphaModifier(0.5f, 0f, 0.5f));
			header.registerEntityModifier(new MoveYModifier(0.5f, -header.getHeight(), -20 / ScreenScale.getScale(),
					EaseQuartOut.getInstance()));
			content.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.25f),
					new MoveYModifier(0.5f, -120 / ScreenScale.getScale(), 40 / ScreenScale.getScale(),
							EaseQuartOut.getInstance())));
			// The listener covers the whole sequence: a 0.25 s delay, then a 1 s bounce, so the
			// panel fades in 1.25 s after the start.
			bambooBottom.registerEntityModifier(new SequenceEntityModifier(
					new ShowAnimationListener(this),
					new DelayModifier(0.25f),
					new MoveYModifier(1f, closedY, openedY,
							EaseBounceOut.getInstance())));
		}
	}

	/**
	 * Drops every touch while animating, so no button can be pressed mid-animation.
	 */
	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		if (animating)
			return false;

		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

	/**
	 * Closes the shop without calling the superclass back; ignored while animating.
	 */
	@Override
	public void back() {

		if (!animating) {

			for (int j = 0; j < panels.length; j++) {
				// Panels disappear at once instead of fading out.
				panels[j].setVisible(false);
			}

			overlay.registerEntityModifier(new AlphaModifier(0.95f, overlay.getAlpha(), 0f, EaseQuartIn.getInstance()));
			header.clearEntityModifiers();
			bambooBottom.clearEntityModifiers();
			content.clearEntityModifiers();

			// The header leaves after a 0.45 s delay plus a 0.5 s move, matching the 0.95 s
			// overlay fade; its finish listener ends the close.
			header.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.45f), new MoveYModifier(0.5f,
					header.getY(), -header.getHeight(), new HideAnimationListener(this))));
			content.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.4f), new MoveYModifier(0.3f,
					content.getY(), -180 / ScreenScale.getScale())));
			// Starts from openedY whatever the bamboo's current Y; its listener only raises
			// animating.
			bambooBottom.registerEntityModifier(new MoveYModifier(0.5f, openedY, 100 / ScreenScale.getScale(),
					new BackAnimationListener(this), EaseQuartIn.getInstance()));
		}
	}

	public void setCoins(int coins) {
		coinsText.setText(String.valueOf(coins));
	}

	/**
	 * Parks the other panels, hidden, at x = 1000/scale. The chosen panel moves to x 0 but stays
	 * hidden until ShowAnimationListener shows it and fades it in.
	 */
	private void selectPanel(int index, String titleRegion) {
		for (int j = 0; j < panels.length; j++) {
			if (j != index) {
				panels[j].setVisible(false);
				panels[j].setX(1000 / ScreenScale.getScale());
			}
		}

		panels[index].setVisible(false);
		panels[index].setX(0);
		panels[index].refresh();

		titleSprite.setRegion(TextureLoader.loadRegion(titleRegion));
	}
}
