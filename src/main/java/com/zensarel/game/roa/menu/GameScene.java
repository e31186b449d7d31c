/*
 * Runs the gameplay screen and routes between its menus, shop, pause, result, cutscene, countdown
 * and tutorial overlays, which it attaches as child scenes. initScene must run before any other
 * method that touches the fields. It stacks the sky strip, a parallax back layer, an effect layer
 * and a world layer whose numbered children hold the pooled enemies, arrows, houses, bridges and
 * hero, then wires the HUD and listeners. startGame resets the world and then calls switchState,
 * which writes the shared static state. Touch events become hero gestures, and time scaling for
 * slow motion or speed-up applies only while slowMotionActive is set.
 */
package com.zensarel.game.roa.menu;

import android.opengl.GLES20;

import com.badlogic.gdx.math.MathUtils;
import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.promo.AdManager;
import com.gartenix.gems.nices.promo.BannerAdManager;
import com.gartenix.gems.nices.promo.PromoteAdsScene;
import com.gartenix.gems.nices.promo.TapjoyUtils;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.MainActivity;
import com.zensarel.game.roa.background.ParallaxLayer;
import com.zensarel.game.roa.background.ScrollLayer.Tile;
import com.zensarel.game.roa.entity.EntityPool;
import com.zensarel.game.roa.entity.ParticleBatch;
import com.zensarel.game.roa.entity.ScoreRow;
import com.zensarel.game.roa.enemy.Enemy;
import com.zensarel.game.roa.enemy.HeroCharacter;
import com.zensarel.game.roa.enemy.Bridge;
import com.zensarel.game.roa.enemy.ObstacleSprite;
import com.zensarel.game.roa.enemy.OffscreenRecycleSprite;
import com.zensarel.game.roa.enemy.ScrollingStrip;
import com.zensarel.game.roa.obstacle.Obstacle;
import com.zensarel.game.roa.hud.FadingSprite;
import com.zensarel.game.roa.hud.GameHud;
import com.zensarel.game.roa.hud.ToggleSwitch;
import com.zensarel.game.roa.listener.HeroMovementListener;
import com.zensarel.game.roa.listener.HeroStateListener;
import com.zensarel.game.roa.revive.ReviveScene;
import com.zensarel.game.roa.pool.ArrowManager;
import com.zensarel.game.roa.pool.BloodEffectManager;
import com.zensarel.game.roa.pool.EffectManager;
import com.zensarel.game.roa.pool.EnemyManager;
import com.zensarel.game.roa.pool.ExplosionManager;
import com.zensarel.game.roa.pool.HouseManager;
import com.zensarel.game.roa.pool.KillTextManager;
import com.zensarel.game.roa.pool.LeaderboardManager;
import com.zensarel.game.roa.pool.BridgeManager;
import com.zensarel.game.roa.pool.ShadowManager;
import com.zensarel.game.roa.pool.StoneManager;
import com.zensarel.game.roa.session.GameSession;
import com.zensarel.game.roa.util.EffectFileLoader;
import com.zensarel.game.roa.util.Preferences;
import com.zensarel.game.roa.util.SoundManager;
import com.zensarel.game.roa.util.TextureLoader;
import com.zensarel.game.roa.skills.GameData;
import com.zensarel.game.roa.skills.SkillManager;
import com.zensarel.game.roa.skills.types.BladeFurySkill;
import com.zensarel.game.roa.skills.types.OmniSlashSkill;
import com.zensarel.game.roa.skills.types.ShadowCloneSkill;
import com.zensarel.game.roa.spawn.EnemySpawner;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class GameScene extends Scene implements HeroStateListener, HeroMovementListener, IOnSceneTouchListener
{
	ParallaxLayer backLayer;
	ParallaxLayer groundLayer;

	private GameData gameRunner;
	private HeroCharacter hero;
	private ParticleBatch particleSprite;

	private Entity effectLayer;
	private Entity worldLayer;

	/**
	 * Drives enemy spawning; it is registered as an update handler, so it ticks only when this
	 * scene's own update runs.
	 */
	EnemySpawner difficultyHandler;

	/**
	 * slowMotion and speedUp pick the time-scale curve, and their timers measure how far the ramp
	 * has gone. slowMotionActive decides whether any scaling, game-time advance or drag timing
	 * happens at all.
	 */
	private boolean slowMotion;
	private boolean slowMotionActive;
	private float slowMotionTime;

	private boolean speedUp;
	private float speedUpTime;

	/**
	 * Gesture state for a single touch: dragging drives the hold timer, dragMoved marks that a
	 * swipe already fired, and touchStartX holds the hero's drag anchor, not the finger's x.
	 */
	private boolean dragging;
	private float dragTime;
	private float touchStartX;
	private float touchStartY;
	private boolean canDrag;
	private boolean startedOnGround;
	private boolean dragMoved;

	private ScrollingStrip skyBackground;
	private UncoloredSprite groundSprite;

	private GameHud hud;

	private FadingSprite bloodOverlay;

	/**
	 * Gate on onSceneTouchEvent; applyTutorialStep clears it for every step and sets it again only
	 * for some steps.
	 */
	private boolean inputEnabled;

	private TutorialScene tutorialScene;
	private ReviewAndLikeScene reviewScene;
	private CutsceneScene cutsceneScene;
	private OptionsScene optionsScene;
	private PauseDialog pauseDialog;
	private ShopScene shopScene;
	private CountdownScene countdownScene;
	private ResultScreen resultScreen;
	private MainMenuScene mainMenuScene;

	/**
	 * Current tutorial step, set only by applyTutorialStep; showTutorialOverlay and the touch
	 * handler branch on it.
	 */
	private int tutorialStep;
	private boolean showTutorial;
	/**
	 * Set when step 2 or 3 is applied and cleared by the first roll seen on a touch-down during
	 * step 3, so the delayed step is scheduled once.
	 */
	private boolean awaitingDoubleJump;

	ReviveScene reviveScene;

	/**
	 * Static, so every GameScene instance and any caller of getState share one value.
	 */
	static int state;
	public static final int STATE_NONE = -1;
	public static final int STATE_GAME_START = 0;
	public static final int STATE_PLAYING = 1;
	public static final int STATE_GAME_OVER = 2;
	public static final int STATE_REVIVE_PROMPT = 3;
	/**
	 * STATE_PAUSED and STATE_PAUSE both equal 4, and STATE_MENU equals STATE_LEVEL_SELECT (5), so
	 * each pair selects the same switch case.
	 */
	public static final int STATE_PAUSED = 4;
	public static final int STATE_PAUSE = 4;
	public static final int STATE_LEVEL_SELECT = 5;

	public static final int STATE_MENU = 5;
	public static final int STATE_OPTIONS = 6;
	public static final int STATE_REVIEW = 8;
	public static final int STATE_PAUSE_DIALOG = 9;
	public static final int STATE_RESULT = 10;

	public static final int STATE_CUTSCENE = 14;
	public static final int STATE_SHOP = 15;
	public static final int STATE_COUNTDOWN = 16;
	public static final int STATE_REVIVE = 17;

	private static final int DEFAULT_STATE = STATE_LEVEL_SELECT;

	/**
	 * Full-screen black rectangle, attached last in initScene so it draws over every other child;
	 * startGame fades it from opaque to clear.
	 */
	Rectangle fadeRectangle;

	/**
	 * Base heights that setWorldOffsetY adds its parallax offsets to, fixed when the instance is
	 * built from the current screen scale.
	 */
	private float backdropBaseY = -10 / ScreenScale.getScale();
	private float wallBaseY = 190 / ScreenScale.getScale();

	/**
	 * Starts true for each instance, so the first startGame on an instance plays the cutscene and
	 * later ones go straight to STATE_GAME_START.
	 */
	private boolean firstPlay = true;
	/**
	 * Read through isReady; applyTutorialStep clears it, and resetGame, startGame and the final
	 * tutorial step set it again.
	 */
	private boolean canTouch = true;

	public GameScene()
	{
		// Touch binding on action-down lets a move or up event keep reaching the scene or area
		// that received the down, even after the finger leaves it.
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		setOnAreaTouchTraversalFrontToBack();

		// Defaults to true when the preference was never written, so a fresh install starts in
		// tutorial mode.
		showTutorial = Preferences.getInstance().getBoolean("NINJAI_SHOW_TUTORIAL", true);
		setOnSceneTouchListener(this);

		state = STATE_NONE;
	}

	public boolean isReady()
	{
		return canTouch;
	}

	public Scene getCountdownScene()
	{
		return countdownScene;
	}

	public Scene getTutorialScene()
	{
		return tutorialScene;
	}

	public boolean isTutorialShown()
	{
		return showTutorial;
	}

	public MainMenuScene getMainMenuScene()
	{
		return mainMenuScene;
	}

	public HeroCharacter getPlayer()
	{
		return hero;
	}

	public void setState(int s)
	{
		state = s;
	}

	/**
	 * Index 0 is the ground parallax layer and indices 1 to 5 are the empty entities that
	 * initScene adds; other indices are not created there.
	 */
	public IEntity getWorldChild(int idx)
	{
		return worldLayer.getChildByIndex(idx);
	}

	public static int getState()
	{
		return state;
	}

	public void enableSlowMotion()
	{
		slowMotion = true;
		slowMotionTime = 0f;
	}

	public void setSlowMotion(boolean flag)
	{
		slowMotion = flag;
		slowMotionTime = 0f;
	}

	public void setSpeedUp(boolean flag)
	{
		speedUp = flag;
		speedUpTime = 0f;
	}

	public ShopScene getShopScene()
	{
		return shopScene;
	}

	/**
	 * GameData speed is updated every frame. Time scaling, advanceTime and the drag timer run only
	 * while slowMotionActive is true, and only STATE_GAME_START and showTutorialOverlay set it.
	 */
	@Override
	protected void onManagedUpdate(float dt)
	{
		// The frame time reaches GameData on every frame, even when time scaling is inactive.
		if (GameData.getInstance() != null) GameData.getInstance().setFrameTime(dt);

		if (slowMotionActive == false)
		{
			super.onManagedUpdate(dt);
		}
		else
		{
			// timers advance with the real delta, the scene with the scaled one
			float scaledDt = dt;
			// Slow motion wins when both flags are set, since speed-up is only checked in the else
			// branch.
			if (slowMotion)
			{
				// Factor 1 - 2t falls from 1 as t grows, and t stops growing once it reaches 0.25.
				// For example, t = 0.1 gives 0.8 × dt, and t = 0.25 gives 0.5 × dt. t can pass
				// 0.25 by up to one frame: from t = 0.24 with dt = 0.016, t becomes 0.256 and the
				// factor becomes 0.488.
				scaledDt = (1f - slowMotionTime * 2f) * dt;
				if (slowMotionTime < 0.25) slowMotionTime += dt;
			}
			else if (speedUp)
			{
				// Factor 1 + 2t climbs toward about 2 as t stops near 0.5. For example, t = 0.25
				// gives 1.5 × dt.
				scaledDt = (speedUpTime * 2f + 1f) * dt;
				if (speedUpTime < 0.5f) speedUpTime += dt;
			}

			// Game time stops once the hero's health reaches zero, while the scene keeps updating
			// so death animations and modifiers still run.
			if (hero.getHealth() > 0) gameRunner.advanceTime(scaledDt);

			super.onManagedUpdate(scaledDt);

			// The hold time uses the unscaled dt, so a held press charges at real speed even in
			// slow motion.
			if (dragging)
			{
				dragTime += dt;
				hero.onGesture(dragTime);
			}
		}
	}

	@Override
	public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate,
			boolean pModalTouch)
	{
		super.setChildScene(pChildScene, pModalDraw, pModalUpdate, pModalTouch);

		// Runs after the child scene is attached and reads the state already stored by the caller.
		// Child scenes shown from the level-select menu, before any state, or for the tutorial
		// leave the banner where it is.
		if (state != STATE_LEVEL_SELECT && state != STATE_NONE && pChildScene != tutorialScene)
		{
			AdManager.setBannerPosition(BannerAdManager.POSITION_BOTTOM_CENTER);
		}
	}

	public void initScene()
	{
		// The session must exist before the HUD is registered with it further down.
		GameSession.init((MainActivity) (RGame.getGameContext()));

		gameRunner = GameData.createInstance();
		gameRunner.setStageListener(this);

		TapjoyUtils.setCallbacks(new PointsEarnedCallback(this), new PointsSpentCallback(this));

		// resources
		skyBackground = new DitheredScrollingStrip(this, 1, TextureLoader.loadRegion("bg_2.png"), RGame.vbo);
		// Scaling around the top-left corner keeps the doubled sky anchored at the origin instead
		// of growing around its centre.
		skyBackground.setScaleCenter(0, 0);
		skyBackground.setScale(2f);

		// layers
		attachChild(skyBackground);

		// The layers are created with the speed at this moment; startGame and moveWorld push later
		// speeds.
		backLayer = new ParallaxLayer(gameRunner.getSpeed());

		// This sprite is the one setWorldOffsetY moves and applyBlurShader blurs.
		groundSprite = new UncoloredSprite(0, 50f / ScreenScale.getScale(), TextureLoader.loadRegion("house_bg2.png"), RGame.vbo);
		groundSprite.setScaleCenter(0, 0);
		groundSprite.setScale(2f);

		backLayer.addTile(new Tile(-0.02f, groundSprite));

		attachChild(backLayer);

		// Attach order sets draw order, so the effect layer draws above the back layer and below
		// the world layer.
		effectLayer = new Entity();
		attachChild(effectLayer);

		// Gets the ground layer at index 0 and then five empty entities at 1 to 5. The managers
		// below are handed these slots by index, so the order of these attaches decides which
		// layer each pool draws in.
		worldLayer = new Entity();
		attachChild(worldLayer);

		// Wall and ground tiles live in the world layer, so the 1.2× vertical offset applies to
		// them, while groundSprite in the back layer gets the 0.3× offset.
		groundLayer = new ParallaxLayer(gameRunner.getSpeed());
		groundLayer.addTile(new Tile(-0.5f, new UncoloredSprite(0, RGame.CAMERA_HEIGHT - 275f / ScreenScale.getScale(), TextureLoader.loadRegion("wall.png"), RGame.vbo)));
		groundLayer.addTile(new Tile(-1f, new UncoloredSprite(0, RGame.CAMERA_HEIGHT - 53f / ScreenScale.getScale(), TextureLoader.loadRegion("ground.png"), RGame.vbo)));

		worldLayer.attachChild(groundLayer);

		for (int i = 0; i < 5; i++)
		{
			worldLayer.attachChild(new Entity());
		}

		// static effects
		StoneManager.init(effectLayer);

		// world effects
		BridgeManager.init(getWorldChild(2), getWorldChild(5));
		// Houses share slot 2 with bridges, the leaderboard rows use slot 1 and arrows use slot 4,
		// so arrows draw above the hero in slot 3.
		HouseManager.create(getWorldChild(2));

		LeaderboardManager.initialize(getWorldChild(1));
		ArrowManager.create(getWorldChild(4));

		KillTextManager.init(this, RGame.vbo);

		// Batch drawing up to 1000 particles from the first page of the hero texture pack; the
		// pool built next draws into this batch.
		particleSprite = new ParticleBatch(TextureLoader.loadTexturePack("mc.xml").get(0).getTexture(), 1000, RGame.vbo);
		getWorldChild(3).attachChild(particleSprite);

		// Enemies, effects, shadows and the hero all share this pool and its 1×1 region cut from
		// the top-left texel of that page.
		EntityPool pool = new EntityPool(particleSprite, TextureRegionFactory.extractFromTexture(TextureLoader.loadTexturePack("mc.xml").get(0).getTexture(), 0, 0, 1, 1), RGame.vbo);

		EnemyManager.create(getWorldChild(3), pool);
		EffectManager.create(getWorldChild(3), pool);

		// hero
		hero = new HeroCharacter(pool, getWorldChild(3));
		// The first animation is played and the position set only after the template is loaded.
		hero.setTemplate(EffectFileLoader.loadTemplate("gfx/game/mc.json"), TextureLoader.loadTexturePack("mc.xml"));
		hero.playAnimation("run");
		hero.setPosition(150f, 320f);
		hero.setTutorialShown(showTutorial);

		getWorldChild(3).attachChild(hero);

		// effects
		ParticleBatch batch = new ParticleBatch(TextureLoader.loadRegion("pts_0.png").getTexture(), 1000, RGame.vbo);
		// Attached straight to the scene after the world layer, so explosions draw over the world
		// but under the HUD and fade rectangle.
		attachChild(batch);

		ExplosionManager.create(batch, RGame.vbo);

		bloodOverlay = new FadingSprite(0, 0, TextureLoader.loadRegion("blood.png"), RGame.vbo);
		// Scaled to the camera width. Because scaling is around the sprite's centre, centring by
		// the unscaled size keeps the scaled overlay centred on screen.
		bloodOverlay.setScale(RGame.CAMERA_WIDTH / bloodOverlay.getWidth());
		bloodOverlay.setPosition(RGame.CAMERA_WIDTH * 0.5f - bloodOverlay.getWidth() * 0.5f, RGame.CAMERA_HEIGHT * 0.5f - bloodOverlay.getHeight() * 0.5f);
		// Standard alpha blending, so the overlay's alpha value controls how strongly it tints the
		// screen.
		bloodOverlay.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		bloodOverlay.attachTo(this);
		bloodOverlay.setVisible(false);
		bloodOverlay.setAlpha(0f);

		BloodEffectManager.init(this, RGame.vbo);

		// overlays
		hud = new GameHud(this, hero);
		// The HUD is handed to the session, the game data, the hero and its energy bar, so all of
		// them update the same instance.
		GameSession.getInstance().setHud(hud);

		attachChild(hud);

		// Called again with the HUD after the earlier call with this scene.
		gameRunner.setStageListener(hud);
		RevivePopup.create();
		hero.setHud(hud);
		hero.setEnergyBar(hud);
		hero.addProgressListener((HeroStateListener) this);
		hero.addProgressListener((HeroMovementListener) this);

		// Shadows share slot 3 with the hero and enemies.
		ShadowManager.create(getWorldChild(3), pool);

		// handlers
		difficultyHandler = new EnemySpawner();
		// Ticks with the scene's own update, so a modal-update child scene also stops the spawner.
		registerUpdateHandler(difficultyHandler);

		// The options scene is built with the main menu as its host, so the menu must exist first.
		mainMenuScene = new MainMenuScene();
		mainMenuScene.buildMenu(this);

		optionsScene = new OptionsScene();
		optionsScene.buildOptions(this, mainMenuScene);

		pauseDialog = new PauseDialog();
		pauseDialog.initWithHost(this);

		resultScreen = new ResultScreen((MainActivity) RGame.getGameContext());
		resultScreen.init(this);

		reviewScene = new ReviewAndLikeScene();
		
		cutsceneScene = new CutsceneScene();
		cutsceneScene.setup(this);
		
		shopScene = new ShopScene();
		shopScene.open(this);
		
		reviveScene = new ReviveScene(this);
		reviveScene.setListener(hero);

		countdownScene = new CountdownScene();
		countdownScene.show(this);

		// tutorial builder
		tutorialScene = new GameTutorialScene(this, showTutorial);
		// Registers the tutorial as the shared TutorialScene instance for code that reaches it
		// statically.
		TutorialScene.setInstance(tutorialScene);

		PromoteAdsScene.create();

		// Starts opaque, so the whole scene is black until startGame fades it.
		fadeRectangle = new Rectangle(0, 0, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT, RGame.vbo);
		fadeRectangle.setColor(0, 0, 0);
		fadeRectangle.setAlpha(1f);

		attachChild(fadeRectangle);
	}

	public void switchState(int newState)
	{
		// Every state change stops slow motion and its activation, and only STATE_GAME_START turns
		// activation back on. States with no case below only store the value and clear those
		// flags.
		state = newState;
		slowMotion = slowMotionActive = false;

		switch (state)
		{
		// slowMotionActive is set again here, so game time advances again.
		case STATE_GAME_START:
		{
			clearChildScene();

			hero.resetIdleTimer();
			SoundManager.playSound(0, 0.5f);

			slowMotionActive = true;
			hero.resetIdleIfGrounded();

			AdManager.hideBanner();
		}
			break;

		// With the value 4 this case also answers to STATE_PAUSED; it wipes the round through
		// resetGame and shows no child scene.
		case STATE_PAUSE:
		{
			clearChildScene();

			hero.resetIdleTimer();
			resetGame();
		}
			break;

		// The main menu attaches itself; with state now 5, the setChildScene override leaves the
		// banner alone.
		case STATE_LEVEL_SELECT:
		{
			AdManager.hideBanner();

			clearChildScene();
			hero.resetIdleTimer();

			mainMenuScene.showAsChildOf(this);
		}
			break;
		// Unlike the other cases, the current child scene is kept. The options scene opens on top
		// of the main menu.
		case STATE_OPTIONS:
		{
			// The main menu's own child is cleared and the options scene shown on it, so the menu
			// stays as this scene's child underneath.
			mainMenuScene.resetChildScene();
			optionsScene.show(mainMenuScene);
		}
			break;
		case STATE_PAUSE_DIALOG:
		{
			clearChildScene();

			hero.resetIdleTimer();
			pauseDialog.show(this);
		}
			break;
		case STATE_RESULT:
		{
			clearChildScene();
			hero.resetIdleTimer();
			
			// The result screen is shown whether or not the review prompt appears; the promotional
			// ad is shown only when no review prompt was shown.
			if (!reviewScene.showIfEligible(resultScreen)) {
				AdManager.showPromoteAd(RGame.getGameContext(), true);
			}
			resultScreen.show(this);
		}
			break;
		// Non-modal draw keeps the world visible behind the cutscene while modal update and touch
		// hold the world.
		case STATE_CUTSCENE:
		{
			clearChildScene();

			hero.resetIdleTimer();
			cutsceneScene.restart();

			setChildScene(cutsceneScene, false, true, true);
			AdManager.hideBanner();
		}
			break;
		// Unlike showShop, this path calls enter() rather than animateIn.
		case STATE_SHOP:
		{
			clearChildScene();

			hero.resetIdleTimer();
			shopScene.enter();

			setChildScene(shopScene, false, true, true);
		}
			break;
		// Unlike the other menu cases, the hero's idle timer is not reset here.
		case STATE_COUNTDOWN:
		{
			clearChildScene();

			countdownScene.start();
			setChildScene(countdownScene, false, true, true);
		}
			break;
		}
	}

	public void showShop(int state, int page)
	{
		// The parameter shadows the static field, which is why the field is written through
		// this.state.
		if (state == STATE_LEVEL_SELECT)
		{
			slowMotion = slowMotionActive = false;
			// State is set to STATE_SHOP before setChildScene runs, so the override moves the
			// banner to the bottom.
			this.state = STATE_SHOP;
			clearChildScene();

			hero.resetIdleTimer();
			mainMenuScene.resetChildScene();
			// The menu is drawn and updated modally, and the shop becomes the menu's own child, so
			// the menu stays visible behind the shop.
			setChildScene(mainMenuScene, true, true, true);

			shopScene.animateIn(page);
			// The page argument chooses the shop page that animateIn opens.
			mainMenuScene.setChildScene(shopScene, false, true, true);
		}
		else
		{
			// From any other state the shop becomes this scene's direct child, with the world
			// still drawn behind it.
			clearChildScene();
			this.state = STATE_SHOP;
			slowMotion = slowMotionActive = false;

			hero.resetIdleTimer();
			shopScene.animateIn(page);
			setChildScene(shopScene, false, true, true);
		}
	}

	public void resetGame()
	{
		// Called by the STATE_PAUSE case and by the listener queued in onGameOver. It sets the
		// round state back in order: session, revive offer, game data, hero, spawner and HUD.
		canTouch = true;
		hud.setSkillsEnabled(true, 0, 3, 2, 1);
		GameSession.getInstance().reset();

		reviveScene.reset();
		gameRunner.reset();
		hero.setVelocity(0f, 0f);

		difficultyHandler.setState(EnemySpawner.STATE_IDLE);
		hud.reset();

		// Every pool returns its live objects, so nothing from the last round stays on screen.
		ExplosionManager.getInstance().recycleAll();
		BloodEffectManager.getInstance().releaseAll();

		ArrowManager.getInstance().recycleAll();
		HouseManager.getInstance().releaseAll();
		BridgeManager.getInstance().releaseAll();
		EnemyManager.getInstance().recycleAll();
		ShadowManager.getInstance().releaseAll();
		StoneManager.getInstance().releaseAll();
		LeaderboardManager.getInstance().clearRows();

		KillTextManager.getInstance().releaseAll();
	}

	public void startGame()
	{
		// The rectangle is made visible and updatable again before the fade modifier is added; the
		// listener passed in receives the fade's end.
		fadeRectangle.setVisible(true);
		fadeRectangle.setIgnoreUpdate(false);
		fadeRectangle.setAlpha(1f);

		fadeRectangle.registerEntityModifier(new AlphaModifier(0.5f, 1.0f, 0.0f, new HideBackgroundListener(this)));

		canTouch = true;
		// The game stays inactive until onContinue() or applyTutorialStep() with an id above 12.
		GameData.getInstance().setActive(false);
		// Input and pause are enabled now, but game time stays stopped as the existing comment
		// notes.
		inputEnabled = true;
		hud.setPauseEnabled(true);

		// The template and skill data are reloaded, so upgrades bought since the last round apply.
		hero.setTemplate(EffectFileLoader.loadTemplate("gfx/game/mc.json"), TextureLoader.loadTexturePack("mc.xml"));
		SkillManager heroData = gameRunner.getHeroData();
		hero.setLevelData(heroData);
		hero.clearBoost();
		hud.reset();

		// The three skills come from the level data just set on the hero and are bound to the
		// HUD's three skill slots.
		ShadowCloneSkill s1 = hero.getLevelData().getShadowClones();
		OmniSlashSkill s2 = hero.getLevelData().getOmniSlash();
		BladeFurySkill s3 = hero.getLevelData().getBladeFury();

		hud.setSkillOne(s1);
		hud.setSkillTwo(s2);
		hud.setSkillThree(s3);

		// Raises the hero's z-index so it sorts above the other slot-3 children.
		hero.setZIndexSorted(1000, true);

		skyBackground.setPosition(0, 0);
		skyBackground.reset();

		// Same factor as moveWorld. For example, a speed of 400 gives a sky speed of -0.2.
		skyBackground.setSpeed(-gameRunner.getSpeed() * 0.0005f);
		backLayer.setSpeed(gameRunner.getSpeed());
		groundLayer.setSpeed(gameRunner.getSpeed());

		EnemyManager.getInstance().setOwner(hero);
		
		// reset
		resetLayerPositions();
		hero.bounceBack();

		GameSession.getInstance().startSession();

		final MainActivity activity = (MainActivity) RGame.getGameContext();

		// Stays empty when the player lookup throws, and the scores are still loaded with that
		// empty id.
		String playerId = "";

		try
		{
			playerId = activity.getPlayer().getPlayerId();
		}
		catch (Exception e)
		{
		}
		// Rows are loaded from the activity's score buffer and tagged with the player id.
		LeaderboardManager.getInstance().loadScores(activity.getScoreBuffer(), playerId);

		// The preference is written before the cutscene starts. Music starts here only on the
		// non-cutscene path.
		if (firstPlay)
		{
			firstPlay = false;
			Preferences.getInstance().putBoolean("NINJAI_IS_FIST_PLAY", false, true);

			switchState(STATE_CUTSCENE);
		}
		else
		{
			GameSession.getInstance().startMusic();
			switchState(STATE_GAME_START);
		}
	}

	public void onScoreChanged(int newScore)
	{
		// Forwards the new value to the hero data's setSelected.
		GameData.getInstance().getHeroData().setSelected(newScore);
	}

	// ///////////////////////////////////////////////////////////////
	// Menu Hooks
	// ///////////////////////////////////////////////////////////////

	public void showPauseDialog()
	{
		// During the tutorial the dialog is shown without changing state, and slow-motion
		// activation is cleared so game time stops.
		if (showTutorial == true)
		{
			clearChildScene();
			hero.resetIdleTimer();

			pauseDialog.show(this);
			setChildScene(pauseDialog, false, true, true);
			slowMotionActive = false;
		}
		else
		{
			// Outside the tutorial, a pause request while the hero is attacking is dropped.
			if (!getPlayer().isState(HeroCharacter.STATE_ATTACK)) switchState(STATE_PAUSE_DIALOG);
		}
	}

	/**
	 * Cases 5, 7, 8 and 10 keep the game updating under the tutorial; the others freeze it. Any
	 * other tutorialStep leaves no child scene at all.
	 */
	public void showTutorialOverlay()
	{
		// Does nothing once the tutorial is finished.
		if (showTutorial == false) return;

		// Set before the child scene is attached; switchState later clears it again.
		slowMotionActive = true;

		// Tutorial steps 0, 11 and any step above 12 leave the scene with no child after this
		// clear.
		clearChildScene();

		switch (tutorialStep)
		{
		// Steps 5, 7, 8 and 10 pass true as the modal-update flag and the others pass false. None
		// of them takes modal draw or modal touch, so touches the tutorial does not consume fall
		// through to onSceneTouchEvent.
		case 1:
		{
			setChildScene(tutorialScene, false, false, false);
			break;
		}
		case 2:
		{
			setChildScene(tutorialScene, false, false, false);
			break;
		}
		case 3:
		{
			setChildScene(tutorialScene, false, false, false);
			break;
		}
		case 4:
		{
			setChildScene(tutorialScene, false, false, false);
			break;
		}
		case 5:
		{
			setChildScene(tutorialScene, false, true, false);
			break;
		}
		case 6:
		{
			setChildScene(tutorialScene, false, false, false);
			break;
		}
		case 7:
		{
			setChildScene(tutorialScene, false, true, false);
			break;
		}
		case 8:
		{
			setChildScene(tutorialScene, false, true, false);
			break;
		}
		case 9:
		{
			setChildScene(tutorialScene, false, false, false);
			break;
		}
		case 10:
		{
			setChildScene(tutorialScene, false, true, false);
			break;
		}
		case 12:
		{
			setChildScene(tutorialScene, false, false, false);
			break;
		}
		}
	}

	public void onPause()
	{

	}

	public void onResume()
	{

	}

	@Override
	public void moveWorld(float speed)
	{
		// Sky uses a tiny fraction of the speed and the two parallax layers take it whole. Every
		// live pooled object then gets a negative x speed so the world scrolls left.
		skyBackground.setSpeed(-speed * 0.0005f);
		backLayer.setSpeed(speed);
		groundLayer.setSpeed(speed);

		// Runs over each live object of each pool at the moment of the call; objects spawned later
		// take their speed from elsewhere.
		for (Enemy enemy : EnemyManager.getInstance().getLiveEnemies())
		{
			enemy.setVelocityX(-speed);
		}

		for (ObstacleSprite obstacle : HouseManager.getInstance().getUsedHouses())
		{
			obstacle.setScrollSpeed(-speed);
		}

		for (Bridge projectile : BridgeManager.getInstance().getActiveBridges())
		{
			projectile.setScrollSpeed(-speed);
		}

		for (OffscreenRecycleSprite stone : StoneManager.getInstance().getActiveStones())
		{
			// Stones with 3 lives or fewer scroll at a quarter of the speed, and the rest at 5%.
			// At speed 400 that is -100 against -20.
			if (stone.getLives() <= 3)
				stone.setScrollSpeed(-speed / 4f);
			else
				stone.setScrollSpeed(-speed * 0.05f);
		}

		for (Obstacle obstacle : ArrowManager.getInstance().getArrows())
		{
			// Arrow speed is the horizontal part of the arrow's own flight speed plus the speed
			// from GameData, not the value passed in.
			obstacle.setScrollSpeed(-Obstacle.flightSpeed * MathUtils.cosDeg(obstacle.getAngle()) - GameData.getInstance().getSpeed());
		}

		for (ScoreRow row : LeaderboardManager.getInstance().getRows())
		{
			// Leaderboard rows scroll at half speed, for example -200 at speed 400.
			row.setScrollSpeed(-speed * 0.5f);
		}

		// On the ground, the run animation rate scales with the speed multiplier from game data;
		// in the air it is left unchanged.
		if (gameRunner.isOnGround()) hero.setFrameRate(hero.getDefaultFrameRate() * gameRunner.getSpeedMultiplier());
	}

	@Override
	public void onGameOver()
	{
		// Spawning stops at once, and the ramping slow motion takes effect only if
		// slowMotionActive is set.
		difficultyHandler.setState(EnemySpawner.STATE_IDLE);
		// enableSlowMotion restarts the ramp from t = 0.
		enableSlowMotion();
		hud.setSkillsEnabled(false, 0, 3, 2, 1);

		clearEntityModifiers();
		// Clearing first drops any earlier delay, so only one reset fires, 0.4 s after the latest
		// game over.
		registerEntityModifier(new DelayModifier(0.4f, new ResetGameListener(this)));
	}

	@Override
	public void spawnEffects()
	{
		// The HUD animation and the fading blood overlay start together with the splats.
		hud.startTileAnimation();

		bloodOverlay.fadeOut();

		// MathUtils.random(int, int) includes both ends, so 3 to 6 splats spawn.
		for (int i = MathUtils.random(3, 6); i > 0; --i)
		{
			float x, y;

			// Half the time the splat falls in a top or bottom band, 30 to 100 scaled units from
			// the edge, with x kept 100 units from the sides.
			if (MathUtils.randomBoolean())
			{
				x = MathUtils.random(100 / ScreenScale.getScale(), RGame.CAMERA_WIDTH - 100 / ScreenScale.getScale());
				if (MathUtils.randomBoolean())
					y = MathUtils.random(30 / ScreenScale.getScale(), 100 / ScreenScale.getScale());
				else
					y = MathUtils.random(RGame.CAMERA_HEIGHT - 100 / ScreenScale.getScale(), RGame.CAMERA_HEIGHT - 30 / ScreenScale.getScale());
			}
			else
			{
				// Otherwise it falls in a left or right band, 30 to 100 units from the edge, at
				// any height 30 units clear of the top and bottom.
				y = MathUtils.random(30 / ScreenScale.getScale(), RGame.CAMERA_HEIGHT - 30 / ScreenScale.getScale());
				if (MathUtils.randomBoolean())
					x = MathUtils.random(30 / ScreenScale.getScale(), 100 / ScreenScale.getScale());
				else
				{
					x = MathUtils.random(RGame.CAMERA_WIDTH - 100 / ScreenScale.getScale(), RGame.CAMERA_WIDTH - 30 / ScreenScale.getScale());
				}
			}

			BloodEffectManager.getInstance().spawn(x, y);
		}
	}

	@Override
	public void onRevive()
	{
		// The state is written directly rather than through switchState, so slowMotionActive and
		// the child scenes stay as they were.
		state = STATE_GAME_START;

		hud.setSkillsEnabled(false, 0, 3, 2, 1);
		// The spawner gets state 3 and a 2 second freeze before enemies come again.
		difficultyHandler.setState(3);
		difficultyHandler.startFreeze(2f);

		clearEntityModifiers();
		hero.clearEntityModifiers();

		slowMotion = false;

		hero.setLevelData(gameRunner.getHeroData());

		// Re-syncs every live object and layer with the current speed after the pause of the death
		// sequence.
		moveWorld(gameRunner.getSpeed());
		hero.resetState();
		hero.startShortOmniSlash();

		hero.setVelocity(0f, 0f);
		// The hero is put back at its start x with zero velocity after its state is reset.
		hero.setX(HeroCharacter.START_X);

		hud.setHpRatio(1f);
	}

	@Override
	public void setSlowMotionFlag(boolean flag)
	{
		// The ramp timer restarts only when the flag flips, so repeated calls with the same value
		// keep the ramp where it is, unlike setSlowMotion.
		if (slowMotion != flag)
		{
			slowMotion = flag;
			slowMotionTime = 0f;
		}
	}

	@Override
	public void setSpeedUpFlag(boolean flag)
	{
		if (speedUp != flag)
		{
			speedUp = flag;
			speedUpTime = 0f;
		}
	}

	@Override
	public void holdSpawns(float seconds)
	{
		difficultyHandler.startFreeze(seconds);
	}

	@Override
	public void boostArchers(float seconds)
	{
		difficultyHandler.startSlow(seconds);
	}

	@Override
	public void setWorldOffsetY(float worldOffset)
	{
		// The world moves 1.2× the offset and is skipped when it is already there. For an offset
		// of 50: world at 60, sky at base + 5, wall sprite at base + 15, effects at 45.
		if (worldOffset * 1.2f != worldLayer.getY())
		{
			worldLayer.setY(worldOffset * 1.2f);

			skyBackground.setY(backdropBaseY + 0.1f * worldOffset);
			groundSprite.setY(wallBaseY + 0.3f * worldOffset);
			effectLayer.setY(0.9f * worldOffset);
		}
	}

	public void resetLayerPositions()
	{
		// Puts the world, sky, wall sprite and effect layer back at offset zero.
		worldLayer.setY(0f);

		skyBackground.setY(backdropBaseY + 0f);
		groundSprite.setY(wallBaseY + 0f);
		effectLayer.setY(0f);
	}

	@Override
	public float getWorldOffsetY()
	{
		// Returns the world layer's y, which is 1.2× the last offset passed to setWorldOffsetY.
		return worldLayer.getY();
	}

	public void applyBlurShader(float radius)
	{
		// Builds a new program on every call and applies it only to the back-layer ground sprite.
		BlurShaderProgram blur = new BlurShaderProgram(radius);
		groundSprite.setShaderProgram(blur);
	}

	public static class BlurShaderProgram extends ShaderProgram
	{
		/**
		 * Nine-tap horizontal blur with weights that add up to 0.98. The %s is the radius, and the
		 * spacing is radius divided by (camera width - 1) in texture coordinates; for radius 2 on
		 * an 800-wide camera that is 2/799.0 per tap.
		 */
		public static final String BLUR_SHADER_SOURCE =
		"precision lowp float;\n" + "uniform sampler2D u_texture_0;\n" + "varying mediump vec2 v_textureCoordinates;\n" + "const float blurSize = %s/" + (RGame.CAMERA_WIDTH - 1.0f) + ";\t\n" +

		"void main()\t\n" + "{\t\t\t\t\n" + "\tvec4 sum = vec4(0.0);\t\n" + "\tsum += texture2D(u_texture_0, vec2(v_textureCoordinates.x - 4.0*blurSize, v_textureCoordinates.y)) * 0.05; \n"
				+ "\tsum += texture2D(u_texture_0, vec2(v_textureCoordinates.x - 3.0*blurSize, v_textureCoordinates.y)) * 0.09; \n"
				+ "\tsum += texture2D(u_texture_0, vec2(v_textureCoordinates.x - 2.0*blurSize, v_textureCoordinates.y)) * 0.12; \n"
				+ "\tsum += texture2D(u_texture_0, vec2(v_textureCoordinates.x - blurSize, v_textureCoordinates.y)) * 0.15; \n"
				+ "\tsum += texture2D(u_texture_0, vec2(v_textureCoordinates.x, v_textureCoordinates.y)) * 0.16; \n"
				+ "\tsum += texture2D(u_texture_0, vec2(v_textureCoordinates.x + blurSize, v_textureCoordinates.y)) * 0.15; \n"
				+ "\tsum += texture2D(u_texture_0, vec2(v_textureCoordinates.x + 2.0*blurSize, v_textureCoordinates.y)) * 0.12;\t\n"
				+ "\tsum += texture2D(u_texture_0, vec2(v_textureCoordinates.x + 3.0*blurSize, v_textureCoordinates.y)) * 0.09;\t\n"
				+ "\tsum += texture2D(u_texture_0, vec2(v_textureCoordinates.x + 4.0*blurSize, v_textureCoordinates.y)) * 0.05;\t\n" + "\tgl_FragColor = sum;\t\n" + "}\t\t\t\t\t\t\n";
		/**
		 * Static, so the locations from the latest link are shared by every instance.
		 */
		public static int mvpLocation = -1;
		public static int textureLocation = -1;

		private BlurShaderProgram(float radius)
		{
			// The vertex shader passes only the position and texture coordinates; there is no
			// colour attribute.
			super("uniform mat4 u_modelViewProjectionMatrix;\n" + "attribute vec4 a_position;\n" + "attribute vec2 a_textureCoordinates;\n"
					+ "varying vec2 v_textureCoordinates;\n" + "void main() {\n" + "\tv_textureCoordinates = a_textureCoordinates;\n"
					+ "\tgl_Position = u_modelViewProjectionMatrix * a_position;\n" + "}", String.format(BLUR_SHADER_SOURCE, String.valueOf(radius)));
		}

		// ===========================================================
		// Methods for/from SuperClass/Interfaces
		// ===========================================================

		@Override
		protected void link(final GLState pGLState) throws ShaderProgramLinkException
		{
			// Attribute locations take effect only at link time, so they are bound before
			// super.link; 0 and 3 match the engine's position and texture-coordinate slots.
			GLES20.glBindAttribLocation(this.mProgramID, 0, "a_position");
			GLES20.glBindAttribLocation(this.mProgramID, 3, "a_textureCoordinates");

			super.link(pGLState);

			// Uniform locations exist only after linking, so they are read after super.link.
			BlurShaderProgram.mvpLocation = getUniformLocation("u_modelViewProjectionMatrix");
			BlurShaderProgram.textureLocation = getUniformLocation("u_texture_0");
		}

		@Override
		public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes)
		{
			// Slot 1 is the engine's colour attribute, which this shader does not declare, so the
			// array is disabled while the program is bound.
			GLES20.glDisableVertexAttribArray(1);
			super.bind(pGLState, pVertexBufferObjectAttributes);

			// The current model-view-projection matrix and texture unit 0 are uploaded on each
			// bind.
			GLES20.glUniformMatrix4fv(BlurShaderProgram.mvpLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);

			GLES20.glUniform1i(BlurShaderProgram.textureLocation, 0);
		}

		@Override
		public void unbind(final GLState pGLState) throws ShaderProgramException
		{
			// Turns the colour array back on so shaders bound later still get vertex colours.
			GLES20.glEnableVertexAttribArray(1);

			super.unbind(pGLState);
		}
	}

	@Override
	public void onContinue()
	{
		// In the tutorial the spawner is set to done and step 1 begins with game time stopped;
		// otherwise play starts with a fresh spawner and revive offer.
		if (showTutorial == true)
		{
			difficultyHandler.setState(EnemySpawner.STATE_DONE);
			tutorialScene.showStep(1);
			GameData.getInstance().setActive(false);
		}
		else
		{
			GameData.getInstance().setActive(true);
			difficultyHandler.reset();

			reviveScene.refresh();
		}
	}

	// Touch handling
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		// Input is taken only while the hero runs alive and is not attacking, or at any time
		// during the tutorial. In both cases inputEnabled must also be set.
		if (((!hero.isAttacking() && hero.getHealth() > 0 && hero.isRunning()) || showTutorial) && inputEnabled)
		{
			if (pSceneTouchEvent.isActionDown())
			{
				dragMoved = false;
				// A new press clears the swipe flag and restarts the hold timer that
				// onManagedUpdate advances.
				dragging = true;
				dragTime = 0f;
				startedOnGround = hero.isOnGround();
				// Outside the tutorial, a swipe cannot start while jumping or rolling.
				canDrag = showTutorial || (!hero.isJumping() && !hero.isRolling());

				// -1 signals a press and -2 a release to the hero's gesture handler.
				hero.onGesture(-1f);
				touchStartY = pSceneTouchEvent.getY();
				// The swipe start is the hero's own drag anchor, while the y start is the finger.
				touchStartX = hero.getDragAnchor();

				// Touches during steps 1, 3 and 10 advance the tutorial; step 3 only does so once
				// the press has made the hero roll.
				if (showTutorial)
				{
					if (tutorialStep == 1)
					{
						tutorialScene.showStep(2);
					}
					else if (tutorialStep == 3)
					{
						// onGesture(-1) above rolls the hero when touched in the air: the double jump.
						if (awaitingDoubleJump && hero.isRolling())
						{
							awaitingDoubleJump = false;
							tutorialScene.scheduleDelayedStep();
						}
					}
					else if (tutorialStep == 10)
					{
						tutorialScene.showStep(12);
					}
				}
			}
			else if ((pSceneTouchEvent.isActionCancel() || pSceneTouchEvent.isActionOutside() || pSceneTouchEvent.isActionUp()) && !dragMoved)
			{
				// A lift with no swipe is a plain release. After a swipe, the up event matches no
				// branch because dragMoved is still set.
				dragging = false;
				hero.onGesture(-2f);
				startedOnGround = false;
			}
			else if (pSceneTouchEvent.isActionMove())
			{
				// Combos block swipes even when canDrag is set.
				if (canDrag && !hero.isInCombo())
				{
					float diff = pSceneTouchEvent.getY() - touchStartY;
					// Screen y grows downward, so a positive difference over 20 units is a
					// downward swipe and below -20 is an upward one.
					if (diff > 20)
					{
						if (!dragMoved)
						{
							dragMoved = true;
							dragging = false;
							hero.onGesture(-2f);

							// A downward swipe always releases the press, but it dives only if the
							// touch began in the air.
							if (!startedOnGround)
							{
								hero.onDiveTrigger(touchStartX);
								startedOnGround = false;

								// Diving during step 8 of the tutorial moves it on to step 9.
								if (tutorialScene.isActive() && tutorialScene.getStep() == 8) tutorialScene.showStep(9);
							}
						}
					}
					else if (diff < -20 && !dragMoved)
					{
						// dragMoved follows the slam's result, so a failed slam lets a later move
						// event in the same touch try again.
						dragMoved = hero.onSlamTrigger(touchStartX);
						if (dragMoved)
						{
							dragging = false;

							if (showTutorial)
							{
								if (tutorialScene.getStep() == 7)
								{
									// The step advances only while the hint sprite is visible, and
									// the tutorial then becomes modal for touch, keeping further
									// touches away from this scene.
									if (tutorialScene.getHintSprite().isVisible())
									{
										inputEnabled = false;
										tutorialScene.advanceFromHint();
										setChildScene(tutorialScene, false, false, true);
									}
								}
							}
						}
					}
				}
			}

			// Returning true consumes the event; false lets it go on to other handlers.
			return true;
		}

		return false;
	}

	public void setTouchHold(boolean hold)
	{
		// A hold starts a press like a touch-down, and a release lifts it and dives from the last
		// touchStartX; both are skipped while the hero attacks.
		if (hold)
		{
			if (!hero.isAttacking())
			{
				dragMoved = false;
				dragging = true;
				dragTime = 0f;

				startedOnGround = hero.isOnGround();

				hero.onGesture(-1f);
			}
		}
		else
		{
			if (!hero.isAttacking())
			{
				dragMoved = true;
				dragging = false;

				hero.onGesture(-2f);
				hero.onDiveTrigger(touchStartX);
			}
		}
	}

	public void applyTutorialStep(int id)
	{
		// Each step begins with play stopped and input off, and the HUD enabled with the knife
		// button shown; the cases below undo parts of that.
		canTouch = false;

		GameData.getInstance().setActive(false);

		inputEnabled = false;
		hud.setEnabled(true);

		tutorialStep = id;
		clearChildScene();

		ToggleSwitch knifeBtn = hud.getKnifeButton();
		knifeBtn.setVisible(true);

		// Any id above 12 ends the tutorial: play resumes, input and pause come back, and the
		// finished flag is stored.
		if (tutorialStep > 12)
		{
			GameData.getInstance().setActive(true);
			clearChildScene();

			showTutorial = false;
			inputEnabled = true;

			hud.setPauseEnabled(true);
			hud.setEnabled(true);

			difficultyHandler.reset();
			reviveScene.refresh();

			canTouch = true;

			Preferences.getInstance().putBoolean("NINJAI_SHOW_TUTORIAL", false, true);
			// showTutorial was just cleared, so this always passes true.
			GameData.getInstance().setTutorialDone(!showTutorial);

		}
		else
		{
			// Pause stays disabled for every step up to 12.
			hud.setPauseEnabled(false);

			switch (tutorialStep)
			{
			// The trailing numbers passed to setSkillsEnabled appear to pick which skill slots
			// change: steps 1 to 10 pass 3, 2, 1, while 12 and the tail used by steps 2 and 3 also
			// pass 0.
			case 1:
				inputEnabled = true;
				hud.setEnabled(false);
				hud.setSkillsEnabled(false, 3, 2, 1);
				setChildScene(tutorialScene, false, false, false);
				return;

			// Step 2 falls through to the tail after the break, which sets the same flags again
			// and arms awaitingDoubleJump.
			case 2:
				inputEnabled = true;
				hud.setEnabled(false);
				hud.setSkillsEnabled(false, 3, 2, 1);
				setChildScene(tutorialScene, false, false, false);
				break;

			// Step 3 changes nothing itself and takes only the tail, which enables input, arms the
			// double-jump check and shows the tutorial with no modal flags.
			case 3:
				break;

			case 4:
				inputEnabled = false;
				hud.setEnabled(false);
				hud.setSkillsEnabled(false, 3, 2, 1);
				setChildScene(tutorialScene, false, false, false);
				return;

			case 5:
				hud.setSkillsEnabled(false, 3, 2, 1);
				// The knife button shown above is hidden again only for this step.
				knifeBtn.setVisible(false);
				setChildScene(tutorialScene, false, true, false);
				return;

			case 6:
				hud.setEnabled(false);
				hud.setSkillsEnabled(false, 3, 2, 1);
				setChildScene(tutorialScene, false, false, false);
				return;

			case 7:
				inputEnabled = true;
				hud.setSkillsEnabled(false, 3, 2, 1);
				hud.setEnabled(false);
				setChildScene(tutorialScene, false, true, false);
				return;

			case 8:
				inputEnabled = true;
				hud.setSkillsEnabled(false, 3, 2, 1);
				hud.setEnabled(false);
				setChildScene(tutorialScene, false, true, false);
				return;

			case 9:
				hud.setSkillsEnabled(false, 3, 2, 1);
				hud.setEnabled(false);
				setChildScene(tutorialScene, false, false, false);
				return;

			case 10:
				inputEnabled = true;
				hud.setSkillsEnabled(false, 3, 2, 1);
				hud.setEnabled(false);
				setChildScene(tutorialScene, false, true, false);
				return;

			// Step 12 is the only listed step that passes slot 0 without taking the tail.
			case 12:
				inputEnabled = true;
				hud.setSkillsEnabled(false, 0, 3, 2, 1);
				hud.setEnabled(false);
				setChildScene(tutorialScene, false, false, false);
				return;

			// Steps 0, 11 and negative ids end with input off, game time stopped, pause disabled
			// and no child scene.
			default:
				return;
			}

			// steps 2 and 3 end here
			awaitingDoubleJump = true;
			inputEnabled = true;
			hud.setEnabled(false);
			hud.setSkillsEnabled(false, 0, 3, 2, 1);
			setChildScene(tutorialScene, false, false, false);
		}
	}
}
