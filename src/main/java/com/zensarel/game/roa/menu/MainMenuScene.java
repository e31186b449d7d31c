/*
 * Builds the main menu and manages the panels shown over it: buildMenu attaches the background,
 * logo and five buttons, each wired to a listener acting on this scene or the shared GameScene,
 * then creates the records, credits and quest panels those listeners open. Panels are attached as
 * child scenes; attaching one moves the banner ad to bottom centre, while clearChildScene hides
 * the banner and may show local ads. showAsChildOf places the whole menu over a parent scene.
 */
package com.zensarel.game.roa.menu;

import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.promo.AdManager;
import com.gartenix.gems.nices.promo.BannerAdManager;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.MainActivity;
import com.zensarel.game.roa.hud.PressableSprite;
import com.zensarel.game.roa.util.DebugLog;
import com.zensarel.game.roa.util.SoundManager;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;

/**
 * Main menu root scene. buildMenu must run before any button is pressed, because the listeners
 * read recordsScreen and questScene only at click time.
 */
public class MainMenuScene extends Scene {

	RecordsScreen recordsScreen; 
	private CreditsScene creditsScene;
	ShopNotificationPanel questScene;
	
	public MainMenuScene() {
		// Binding on down and move keeps sending moves to the area that took the down event, and
		// front-to-back traversal lets the topmost sprite handle a touch first.
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);

		this.setOnAreaTouchTraversalFrontToBack();
	}

	@Override
	public void setChildScene(Scene pScene, boolean pModalDraw,
			boolean pModalUpdate, boolean pModalTouch) {
		super.setChildScene(pScene, pModalDraw, pModalUpdate, pModalTouch);
		  
		// Runs for every child after the superclass attaches it, whatever the modal flags.
		AdManager.setBannerPosition(BannerAdManager.POSITION_BOTTOM_CENTER);
	}

	/**
	 * Clearing a child hides the banner. Local ads are shown too, unless RevivePopup shows
	 * something for this scene.
	 */
	@Override
	public void clearChildScene() {
		super.clearChildScene();
		
		AdManager.hideBanner();
		
		if (!RevivePopup.getInstance().showReceived(this)) {
			AdManager.showLocalAds(RGame.getGameContext(), this, true);
		}
		
		DebugLog.log("MainMenuScene::clearChildScene()");
	}
	
	/**
	 * Removes the child through the superclass only, so the banner is not hidden and no local ads
	 * are shown; showCreditsScene relies on this.
	 */
	public void resetChildScene() {
		super.clearChildScene();
		DebugLog.log("MainMenuScene::clearChildScene2()");
	}
	
	/**
	 * Repeats clearChildScene's ad steps without removing any child scene.
	 */
	public void restoreMenuScene(){
		 AdManager.hideBanner();
		 
		 if (!RevivePopup.getInstance().showReceived(this)) {
				AdManager.showLocalAds(RGame.getGameContext(), this, true);
		}
	}

	public void buildMenu(final GameScene menu) {
		final MenuBackgroundSprite bg = new MenuBackgroundSprite(this, 0f, 0f,
				RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT,
				TextureLoader.getRegion("pack/bg_menu.png"), RGame.vbo);
		attachChild(bg);
		
		final UncoloredSprite logo = new UncoloredSprite(0f, 0f,
				TextureLoader.getRegion("logo.png"), RGame.vbo);
		logo.setIgnoreUpdate(true);
		// Every layout constant is divided by ScreenScale.getScale(); with scale 2 the logo sits
		// 15 units left of centre, at y -20.
		logo.setPosition(RGame.CAMERA_WIDTH / 2f
				- logo.getWidth() / 2 - 30 / (ScreenScale.getScale()),
				 -40 / (ScreenScale.getScale()));
		
		attachChild(logo);
		
		final PressableSprite start = new PressableSprite(0, 0,
				TextureLoader.getRegion("button_start1.png"), RGame.vbo);

		start.setPosition(RGame.CAMERA_WIDTH - 220 / (ScreenScale.getScale()),
				RGame.CAMERA_HEIGHT - 216 / (ScreenScale.getScale()));
		// Buttons are registered as touch areas as well as attached; attaching alone does not
		// route touches to them.
		registerTouchArea(start);

		start.setListener(new StartButtonListener(this, menu));

		attachChild(start);

		// Attached to the start button, so the 17,14 offset is relative to it and the pulse
		// follows the button.
		final UncoloredSprite highlight = new UncoloredSprite(17 / (ScreenScale.getScale()),
				14 / (ScreenScale.getScale()), TextureLoader.getRegion("button_start2.png"),
				RGame.vbo);

		highlight
				.setRotationCenter(highlight.getWidth() / 2, highlight.getHeight() / 2);
		highlight.setScaleCenter(highlight.getWidth() / 2, highlight.getHeight() / 2);
		// Loops forever: one turn every 5 seconds, alongside a 1-second pulse up to 1.2 over 0.4 s
		// and back over 0.6 s, both around the centre set above.
		ParallelEntityModifier par = new ParallelEntityModifier(
				new LoopEntityModifier(new RotationModifier(5f, 0, 360), -1),
				new LoopEntityModifier(
						new SequenceEntityModifier(new ScaleModifier(0.4f, 1f,
								1.2f), new ScaleModifier(0.6f, 1.2f, 1f)), -1));
		highlight.registerEntityModifier(par);
		start.attachChild(highlight);

		// The bottom row shares y 519, with x 40, 168, 298 and 428 for records, quest, powerups
		// and settings.
		final PressableSprite record = new PressableSprite(40 / (ScreenScale.getScale()),
				519 / (ScreenScale.getScale()), TextureLoader.getRegion("button_record.png"),
				RGame.vbo);
		registerTouchArea(record);
		record.setListener(new RecordButtonListener(this));
		attachChild(record);

		final PressableSprite powerups = new PressableSprite(298 / (ScreenScale.getScale()),
				519 / (ScreenScale.getScale()),
				TextureLoader.getRegion("button_powerup.png"), RGame.vbo);
		registerTouchArea(powerups);
		powerups.setListener(new PowerupButtonListener(this, menu));
		attachChild(powerups);

		final PressableSprite setting = new PressableSprite(428 / (ScreenScale.getScale()),
				519 / (ScreenScale.getScale()), TextureLoader.getRegion("button_setting.png"),
				RGame.vbo);
		registerTouchArea(setting);
		setting.setListener(new SettingButtonListener(this, menu));
		attachChild(setting);
		
		final PressableSprite quest = new PressableSprite(168 / (ScreenScale.getScale()),
				519 / (ScreenScale.getScale()), TextureLoader.getRegion("b_quest.png"),
				RGame.vbo);
		registerTouchArea(quest);
		quest.setListener(new QuestButtonListener(this));
		attachChild(quest);

		// These must exist before a click reaches RecordButtonListener, QuestButtonListener or
		// showCreditsScene.
		recordsScreen = new RecordsScreen((MainActivity) RGame.getGameContext());
		recordsScreen.initViews();
		 
		creditsScene = new CreditsScene();
		creditsScene.buildLayout(menu);
		
		questScene = new ShopNotificationPanel();
		questScene.buildLayout(menu);
	}

	public void showAsChildOf(Scene parent){
		// Clearing first hides the banner and may show local ads; the menu is then attached modal
		// for draw, update and touch, and sound 0 plays.
		clearChildScene();
		parent.setChildScene(this,true,true,true);
		SoundManager.play(0,1.f);
	}

	public void showCreditsScene() {
		// Credits is drawn non-modally so the menu stays visible beneath it, while update and
		// touch stay modal; resetLayout runs once it is attached.
		resetChildScene();
		setChildScene(creditsScene,false,true,true);
	 	creditsScene.resetLayout();
	}
}
