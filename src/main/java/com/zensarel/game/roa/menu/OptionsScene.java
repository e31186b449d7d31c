/*
 * Options panel, a SlidingPanel, with toggles for sound, music, notifications and, when HD is
 * supported, graphics, plus credits, rate and back buttons. buildOptions must run once before
 * show, since it creates the toggles that show reads and stores the GameScene that back uses. show
 * syncs each toggle to the current settings before the panel appears, and back sets the menu state
 * before the panel's own back step.
 */
package com.zensarel.game.roa.menu;

import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.config.GamePrefs;
import com.zensarel.game.roa.hud.PressableSprite;
import com.zensarel.game.roa.hud.TouchToggleSprite;
import com.zensarel.game.roa.util.SoundManager;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class OptionsScene extends SlidingPanel {
	/**
	 * All are created in buildOptions; graphicToggle stays null when HD is unsupported, so each
	 * use of it is guarded by isHdSupported.
	 */
	private TouchToggleSprite soundToggle, musicToggle, graphicToggle, notificationToggle;

	GameScene menu;
	/**
	 * Created only when HD is supported; GraphicToggleListener opens it.
	 */
	RestartScene graphicOptions;
   
	public OptionsScene() {
		this.setBackgroundEnabled(false);
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);

		this.setOnAreaTouchTraversalFrontToBack();
	}

	@Override
	public void show(Scene parent) {
		// Toggled means off for sound and music, so each sprite takes the inverse of its enabled
		// flag; the graphic toggle is not inverted and is toggled while HD graphics are on.
		soundToggle.setToggled(!SoundManager.isSoundEnabled());
		musicToggle.setToggled(!SoundManager.isMusicEnabled());
		if(GamePrefs.isHdSupported()){
			graphicToggle.setToggled(GamePrefs.isHdGraphics());
		}
		// Toggle states are set before super.show so the panel never appears with stale values.
		super.show(parent);
	}

	public void buildOptions(GameScene menu, MainMenuScene menuScene) {
		// headerTitle, contentBg and the frame sprites are inherited; this method only changes
		// their regions and positions.
		headerTitle.setRegion(TextureLoader.getRegion("h_options.png"));
		headerTitle.setX(175 / (ScreenScale.getScale()));
			
		// menu is null until this line runs, so back must not be reached before buildOptions.
		this.menu = menu;
		// Section 1
		final UncoloredSprite sound = new UncoloredSprite(
				240 / (ScreenScale.getScale()), 132 / (ScreenScale.getScale()),
				TextureLoader.getRegion("t_sound.png"), RGame.vbo);
		contentBg.attachChild(sound);

		final UncoloredSprite music = new UncoloredSprite(
				137 / (ScreenScale.getScale()), 188 / (ScreenScale.getScale()),
				TextureLoader.getRegion("t_music.png"), RGame.vbo);
		contentBg.attachChild(music);

		final UncoloredSprite notification = new UncoloredSprite(0,
				293 / (ScreenScale.getScale()), TextureLoader.getRegion("t_notification.png"),
				RGame.vbo);
		contentBg.attachChild(notification);

		// Labels are right-aligned on x 344 scaled by subtracting their width, so labels of any
		// width end at the same edge.
		sound.setX(344 / (ScreenScale.getScale()) - sound.getWidth());
		music.setX(344 / (ScreenScale.getScale()) - music.getWidth());
		notification.setX(344 / (ScreenScale.getScale()) - notification.getWidth());

		// Each on/off toggle asks for the on_off tiled region built from b_off and b_on; the x of
		// 323 given here is replaced by 430 scaled a few lines below.
		soundToggle = new TouchToggleSprite(323 / (ScreenScale.getScale()),
				132 / (ScreenScale.getScale()),
				TextureLoader.getTiledRegion("on_off", new ITextureRegion[] {
						TextureLoader.getRegion("b_off.png"), TextureLoader.getRegion("b_on.png") }),
				RGame.vbo);
		registerTouchArea(soundToggle);
		soundToggle.setToggleListener(new SoundToggleListener(this));
		contentBg.attachChild(soundToggle);

		musicToggle = new TouchToggleSprite(323 / (ScreenScale.getScale()),
				188 / (ScreenScale.getScale()),
				TextureLoader.getTiledRegion("on_off", new ITextureRegion[] {
						TextureLoader.getRegion("b_off.png"), TextureLoader.getRegion("b_on.png") }),
				RGame.vbo);
		registerTouchArea(musicToggle);
		musicToggle.setToggleListener(new MusicToggleListener(this));
		contentBg.attachChild(musicToggle);

		notificationToggle = new TouchToggleSprite(323 / (ScreenScale.getScale()),
				293 / (ScreenScale.getScale()),
				TextureLoader.getTiledRegion("on_off", new ITextureRegion[] {
						TextureLoader.getRegion("b_off.png"), TextureLoader.getRegion("b_on.png") }),
				RGame.vbo);
		registerTouchArea(notificationToggle);
		notificationToggle.setToggleListener(new NotificationToggleListener(this));
		contentBg.attachChild(notificationToggle);

		soundToggle.setX(430 / (ScreenScale.getScale()));
		musicToggle.setX(430 / (ScreenScale.getScale()));
		notificationToggle.setX(430 / (ScreenScale.getScale()));
		
		// graphic toggle
		if(GamePrefs.isHdSupported()){
			graphicOptions = new GraphicOptionsScene(this);
			
			final UncoloredSprite graphic = new UncoloredSprite(119/ (ScreenScale.getScale()), 238
					/ (ScreenScale.getScale()), TextureLoader.getRegion("t_graphic.png"), RGame.vbo);

			contentBg.attachChild(graphic);
			graphic.setX(344 / (ScreenScale.getScale()) - graphic.getWidth());
			graphicToggle = new TouchToggleSprite(323 / (ScreenScale.getScale()),
					238 / (ScreenScale.getScale()), TextureLoader.getTiledRegion("hd_sd",
							new ITextureRegion[] { TextureLoader.getRegion("b_hd.png"),
									TextureLoader.getRegion("b_sd.png") }), RGame.vbo);
			registerTouchArea(graphicToggle);
			graphicToggle.setToggleListener(new GraphicToggleListener(this,menuScene));
			graphicToggle.setX(430 / (ScreenScale.getScale()));
			contentBg.attachChild(graphicToggle);
		} else {
			// Without the graphic row, the notification label and toggle move up from 293 to 238
			// scaled, into the slot the graphic row would take.
			notificationToggle.setY(238/ (ScreenScale.getScale()));
			notification.setY(238/ (ScreenScale.getScale()));
		}

		// Section 3
		final PressableSprite credit = new PressableSprite(100
				/ (ScreenScale.getScale()), 160 / (ScreenScale.getScale()),
				TextureLoader.getRegion("b_credit.png"), RGame.vbo);
		registerTouchArea(credit);
		credit.setListener(new CreditButtonListener(this,menuScene));
		contentBg.attachChild(credit);

		final PressableSprite rate = new PressableSprite(317
				/ (ScreenScale.getScale()), 219 / (ScreenScale.getScale()),
				TextureLoader.getRegion("b_rate.png"), RGame.vbo);
		registerTouchArea(rate);
		rate.setListener(new RateButtonListener(this));
		contentBg.attachChild(rate);

		final PressableSprite back = new PressableSprite(202
				/ (ScreenScale.getScale()), 279 / (ScreenScale.getScale()),
				TextureLoader.getRegion("b_back.png"), RGame.vbo);
		registerTouchArea(back);
		back.setListener(new BackButtonListener(this));
		contentBg.attachChild(back);

		// Section 3 buttons are centred on x 735 scaled by subtracting half their width; a
		// 100-unit wide button at scale 1 gets x 685.
		credit.setX(735 / (ScreenScale.getScale()) - credit.getWidth() / 2);
		rate.setX(735 / (ScreenScale.getScale()) - rate.getWidth() / 2);
		back.setX(735 / (ScreenScale.getScale()) - back.getWidth() / 2);

		frameLeft.setRegion(TextureLoader.getRegion("rec_left.png"));
		frameRight.setRegion(TextureLoader.getRegion("rec_right.png"));

		frameTop.setPosition(35 / (ScreenScale.getScale()), 80 / (ScreenScale.getScale()));
		// Runs after the frame regions and the top position change, as the last step of the build.
		updateFramePositions();
	}

	@Override
	public void back(){
		// The game state is set to menu before the panel's own back step runs.
		menu.setState(GameScene.STATE_MENU);
		super.back();
	}
}
