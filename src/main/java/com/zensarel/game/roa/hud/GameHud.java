/*
 * Builds and drives the in-game HUD: skill, knife and pause buttons, the HP bar and head, the
 * power gauge, the coin, score and multiplier texts, a skill-countdown icon and a hit effect. The
 * game talks to it through the HudView, EnergyBar and GameSession.Listener methods, which mostly
 * set targets and flags. onManagedUpdate then advances the countdown mask, the HP fill, the head
 * frame and the award spacing each frame, using GameData's delta time. Button presses leave
 * through callback objects that call the PlayerController. A separate HudUpdater becomes the
 * camera's HUD and carries the mission banner.
 */
package com.zensarel.game.roa.hud;

import android.opengl.GLES20;

import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.quest.Quest;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.control.EnergyBar;
import com.zensarel.game.roa.control.HudView;
import com.zensarel.game.roa.control.PlayerController;
import com.zensarel.game.roa.effect.HitEffect;
import com.zensarel.game.roa.entity.RegionSprite;
import com.zensarel.game.roa.entity.TimedScaleSprite;
import com.zensarel.game.roa.menu.GameScene;
import com.zensarel.game.roa.pool.KillTextManager;
import com.zensarel.game.roa.pool.LeaderboardManager;
import com.zensarel.game.roa.quests.DailyQuest;
import com.zensarel.game.roa.session.GameSession;
import com.zensarel.game.roa.skills.GameData;
import com.zensarel.game.roa.skills.types.BladeFurySkill;
import com.zensarel.game.roa.skills.types.OmniSlashSkill;
import com.zensarel.game.roa.skills.types.ShadowCloneSkill;
import com.zensarel.game.roa.util.FontManager;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;

public class GameHud extends Entity implements HudView, EnergyBar,
		GameSession.Listener {

	/**
	 * Receives the attacks and skills triggered by the knife and skill buttons through the
	 * package's callback classes.
	 */
	PlayerController skillController;

	private PulseButton skillButtonOne;
	private PulseButton skillButtonTwo;
	private PulseButton skillButtonThree;
	private ToggleSwitch knifeButton;
	private PressableSprite pauseButton;

	private UncoloredSprite powerIcon;
	private TimedScaleSprite hpBar;
	/**
	 * Width of the HP bar at full health, read once before any scaling; every HP width is a
	 * fraction of it.
	 */
	private float hpMaxWidth;
	TiledSprite headSprite;
	private Text coinText;
	Sprite inkSprite;
	RegionSprite skillIcon;
	Rectangle skillMask;
	MissionBanner statusPanel;

	private HitEffect effectLayer;

	private Text goldText;
	private Text multiplierText;

	/**
	 * Countdown state: countdownTimer counts up to countdownDuration, while the mask over the
	 * skill icon grows by maskGrowthRate units per second.
	 */
	private boolean countingDown;
	private float countdownTimer;
	private float countdownDuration;
	private float maskGrowthRate;

	public GameHud(final GameScene scene, PlayerController skillController) {
		this.skillController = skillController;

		{
			// Each skill button gets the mask, a two-frame tiled icon (its own icon plus
			// circle.png) and circle2.png. It is then registered with the scene for touch and
			// given a callback that calls the matching PlayerController skill.
			skillButtonOne = new PulseButton(
					TextureLoader.getRegion("skill_mask.png"),
					TextureLoader.getTiledRegion("i_skill1.png",
							new ITextureRegion[] {
									TextureLoader.getRegion("i_skill1.png"),
									TextureLoader.getRegion("circle.png") }),
					TextureLoader.getRegion("circle2.png"), RGame.vbo);
			// Only the offset is scaled, because division binds before subtraction: with a scale
			// of 2 the button sits 50 units left of the camera's right edge and 120 above its
			// bottom.
			skillButtonOne.setPosition(RGame.CAMERA_WIDTH - 100
					/ ScreenScale.getScale(), RGame.CAMERA_HEIGHT - 240
					/ ScreenScale.getScale());
			skillButtonOne.registerWith(scene);
			skillButtonOne.setListener(new SkillOneCallback(this));
			attachChild(skillButtonOne);

			skillButtonTwo = new PulseButton(TextureLoader.getRegion("skill_mask.png"),
					TextureLoader.getTiledRegion("i_skill2.png",
							new ITextureRegion[] {
									TextureLoader.getRegion("i_skill2.png"),
									TextureLoader.getRegion("circle.png") }),
					TextureLoader.getRegion("circle2.png"), RGame.vbo);
			skillButtonTwo.setPosition(RGame.CAMERA_WIDTH - 210
					/ ScreenScale.getScale(), RGame.CAMERA_HEIGHT - 210
					/ ScreenScale.getScale());
			skillButtonTwo.registerWith(scene);
			skillButtonTwo.setListener(new SkillTwoCallback(this));
			attachChild(skillButtonTwo);

			skillButtonThree = new PulseButton(
					TextureLoader.getRegion("skill_mask.png"),
					TextureLoader.getTiledRegion("i_skill3.png",
							new ITextureRegion[] {
									TextureLoader.getRegion("i_skill3.png"),
									TextureLoader.getRegion("circle.png") }),
					TextureLoader.getRegion("circle2.png"), RGame.vbo);
			skillButtonThree.setPosition(RGame.CAMERA_WIDTH - 240
					/ ScreenScale.getScale(), RGame.CAMERA_HEIGHT - 100
					/ ScreenScale.getScale());
			skillButtonThree.registerWith(scene);
			skillButtonThree.setListener(new SkillThreeCallback(this));
			attachChild(skillButtonThree);
		}

		// knife
		{
			// The knife toggle uses b_knife.png and b_knife_delay.png as its two frames and sits
			// 150 scaled units in from the bottom-right corner.
			knifeButton = new ToggleSwitch(
					TextureLoader.getRegion("skill_mask.png"),
					TextureLoader.getTiledRegion("b_knife.png",
							new ITextureRegion[] {
									TextureLoader.getRegion("b_knife.png"),
									TextureLoader.getRegion("b_knife_delay.png") }),
					RGame.vbo);
			knifeButton.setPosition(RGame.CAMERA_WIDTH - 150
					/ ScreenScale.getScale(), RGame.CAMERA_HEIGHT - 150
					/ ScreenScale.getScale());
			attachChild(knifeButton);
			knifeButton.registerWith(scene);
			knifeButton.setListener(new KnifeCallback(this));

		}

		{
			pauseButton = new PressableSprite(0, 5,
					TextureLoader.getRegion("b_pause.png"), RGame.vbo);
			// The right edge ends 5 scaled units before the camera's right edge, and the top sits
			// 10 scaled units below the top edge.
			pauseButton.setPosition(RGame.CAMERA_WIDTH
					- pauseButton.getWidth() - 5 / ScreenScale.getScale(),
					10 / ScreenScale.getScale());
			pauseButton.setListener(new PauseCallback(this, scene));
			scene.registerTouchArea(pauseButton);
			attachChild(pauseButton);
		}

		{
			// powerBg and powerIcon share one position, so the icon, scaled in setLevel, covers
			// the background.
			UncoloredSprite powerBg = new UncoloredSprite(15 / ScreenScale.getScale(),
					13 / ScreenScale.getScale(), TextureLoader.getRegion("power2.png"),
					RGame.vbo);
			attachChild(powerBg);

			powerIcon = new UncoloredSprite(15 / ScreenScale.getScale(),
					13 / ScreenScale.getScale(), TextureLoader.getRegion("power.png"),
					RGame.vbo);
			attachChild(powerIcon);

			// hp
			UncoloredSprite hpBg = new UncoloredSprite(12 / ScreenScale.getScale(),
					10 / ScreenScale.getScale(), TextureLoader.getRegion("hp2.png"),
					RGame.vbo);
			attachChild(hpBg);

			// A grey copy of hp.png lies under hpBar at the same spot, so it shows through where
			// the bar has shrunk; both positions are relative to hpBg.
			Sprite bar = new Sprite(115 / ScreenScale.getScale(), 37
					/ ScreenScale.getScale(), TextureLoader.getRegion("hp.png"), RGame.vbo);
			bar.setColor(0.23921569f, 0.23921569f, 0.23921569f);
			hpBg.attachChild(bar);

			hpBar = new TimedScaleSprite(115 / ScreenScale.getScale(), 37
					/ ScreenScale.getScale(), TextureLoader.getRegion("hp.png"), RGame.vbo);
			hpBar.setMode(1);
			// Captured before any scaling, so setHpRatio and the fill always scale against the
			// full width.
			hpMaxWidth = hpBar.getWidth();
			hpBg.attachChild(hpBar);

			// Frames: 0 is head.png, 1 is outch.png, 2 is head_angry.png. startTileAnimation and
			// the skill callbacks switch frames, and the update loop and resetHead return to 0.
			headSprite = new TiledSprite(31 / ScreenScale.getScale(), 24
					/ ScreenScale.getScale(), TextureLoader.getTiledRegion("head",
					new ITextureRegion[] { TextureLoader.getRegion("head.png"),
							TextureLoader.getRegion("outch.png"),
							TextureLoader.getRegion("head_angry.png") }), RGame.vbo);

			attachChild(headSprite);

			UncoloredSprite coin = new UncoloredSprite(15 / ScreenScale.getScale(),
					135 / ScreenScale.getScale(), TextureLoader.getRegion("coin2.png"),
					RGame.vbo);
			attachChild(coin);

			// Placed 5 scaled units right of the coin icon; the capacity argument allows at most 6
			// characters.
			coinText = new Text(coin.getX() + coin.getWidth() + 5
					/ ScreenScale.getScale(), 0, FontManager.getFont("number38.fnt"), "0",
					6, RGame.vbo);
			// Centres the text vertically on the coin, raised by 5 scaled units. It needs the
			// text's height, so it can only run after the Text exists.
			coinText.setY(coin.getY() + coin.getHeight() / 2 - coinText.getHeight()
					/ 2 - 5 / ScreenScale.getScale());
			attachChild(coinText);

			coinText.setColor(0.7764706f, 0.69411767f, 0.12941177f);

			coinText.setBlendFunction(GLES20.GL_SRC_ALPHA,
					GLES20.GL_ONE_MINUS_SRC_ALPHA);

			// skill
			{
				// InkSprite passes its visibility and alpha on to skillIcon and skillMask, so both
				// must exist before any such call on it.
				inkSprite = new InkSprite(this, 11 / ScreenScale.getScale(), 512 / ScreenScale.getScale(),
						TextureLoader.getRegion("ink.png"), RGame.vbo);

				attachChild(inkSprite);

				skillIcon = new RegionSprite(0, 0, 84 / ScreenScale.getScale(), 84 / ScreenScale.getScale(),
						TextureLoader.getRegion("skill1.png"), RGame.vbo);
				skillIcon.setPosition(24 / ScreenScale.getScale(), 530 / ScreenScale.getScale());
				attachChild(skillIcon);

				// A black rectangle at 60% alpha over the icon. startCountdown shrinks it to zero
				// height, and onManagedUpdate grows it back over the countdown.
				skillMask = new Rectangle(0, 0, 84 / ScreenScale.getScale(), 84 / ScreenScale.getScale(), RGame.vbo);
				skillMask.setPosition(24 / ScreenScale.getScale(), 530 / ScreenScale.getScale());
				attachChild(skillMask);
				skillMask.setColor(0, 0, 0);
				skillMask.setAlpha(0.6f);
			}

			// The banner lives on its own HudUpdater, which replaces the camera's HUD and each
			// frame lets the banner show its next queued item.
			statusPanel = new MissionBanner(FontManager.getFont("an32.fnt"));
			HUD bannerHud = new HudUpdater(this);
			RGame.getGameContext().getCamera().setHUD(bannerHud);
			bannerHud.attachChild(statusPanel.getView());

		}

		{
			effectLayer = new HitEffect();
			attachChild(effectLayer);
		}

		countingDown = false;
		// Hides the ink, icon and mask together through InkSprite. It must come after skillIcon
		// and skillMask are built, or InkSprite would use null fields.
		inkSprite.setVisible(false);

		{
			// Room for 10 characters; reset and setScore move it so its right edge stays at 270
			// scaled units.
			goldText = new Text(160 / ScreenScale.getScale(), 65 / ScreenScale.getScale(),
					FontManager.getFont("number42.fnt"), "0", 10, RGame.vbo);
			attachChild(goldText);
		}

		{
			// A capacity of 3 holds "x" plus two digits, such as x15.
			multiplierText = new Text(295 / ScreenScale.getScale(), 65 / ScreenScale.getScale(),
					FontManager.getFont("number42.fnt"), "0", 3, RGame.vbo);
			attachChild(multiplierText);
		}

		// Starts enabled, so setKnifeEnabled takes effect until setEnabled(false) is called.
		enabled = true;
	}

	/**
	 * HP fill animation: fillValue moves toward fillTarget at fillRate ratio units per second, and
	 * a negative rate drains the bar.
	 */
	private boolean filling;
	private float fillValue;
	private float fillTarget;
	private float fillRate;

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Uses the game's own delta instead of the engine's, so the children updated by super and
		// every timer below advance by GameData's time.
		pSecondsElapsed = GameData.getInstance().getDeltaTime();

		super.onManagedUpdate(pSecondsElapsed);
		// Award spacing: cooldown counts down and stops at exactly 0, so showAward can test it
		// with > 0.
		if (cooldown > 0) {
			cooldown -= pSecondsElapsed;
			if (cooldown < 0) {
				cooldown = 0;
			}
		}

		if (countingDown) {
			countdownTimer += pSecondsElapsed;
			if (countdownTimer >= countdownDuration) {
				inkSprite.clearEntityModifiers();
				// Once the countdown ends, the ink fades over 0.5 s and InkFadeListener then hides
				// it together with the icon and mask.
				inkSprite.registerEntityModifier(new AlphaModifier(0.5f, 1f,
						0f, new InkFadeListener(this)));
				countingDown = false;
			} else {
				// The mask grows upward from the icon's bottom edge. Example: an icon 84 high and
				// a 4 s countdown give 21 units/s; at 2 s the mask is 42 high with its top at
				// 530+84-42 = 572 (scale 1).
				skillMask.setHeight(countdownTimer * maskGrowthRate);
				skillMask.setY(530 / ScreenScale.getScale() + skillIcon.getHeight() - countdownTimer * maskGrowthRate);
			}
		}

		// fill hp
		if (filling) {
			// The stop test follows the sign of the rate, so rising and falling fills both stop
			// exactly on the target. Example: 0.2 to 1.0 over 2 s gives a rate of 0.4, and after 2
			// s the value clamps to 1.0. fillValue is not limited to 0..1 here.
			fillValue += fillRate * pSecondsElapsed;
			if (fillRate >= 0 ? fillValue >= fillTarget : fillValue <= fillTarget) {
				fillValue = fillTarget;
				filling = false;
			}
			hpBar.scaleToWidth(fillValue * hpMaxWidth);
		}

		// The hurt frame stays for tileDuration, then the head returns to frame 0 and to its saved
		// position.
		if (tileAnimating) {
			tileTimer += pSecondsElapsed;
			if (tileTimer > tileDuration) {
				tileAnimating = false;
				tileTimer = 0;

				headSprite.setPosition(tileStartX, tileStartY);
				headSprite.setCurrentTileIndex(0);
			}
		}

	}

	private ShadowCloneSkill skillOneData;
	private OmniSlashSkill skillTwoData;
	private BladeFurySkill skillThreeData;

	/**
	 * A level above 0 shows the button and uses the skill's cooldown as its duration; level 0
	 * hides it. setSkillTwo and setSkillThree follow the same rule.
	 */
	public void setSkillOne(ShadowCloneSkill shadow) {
		skillOneData = shadow;
		if (shadow.getLevel() > 0) {
			skillButtonOne.setDuration(shadow.getCooldown());
			skillButtonOne.setVisible(true);
		} else {
			skillButtonOne.setVisible(false);
		}
	}

	public void setSkillTwo(OmniSlashSkill omni) {
		skillTwoData = omni;
		if (omni.getLevel() > 0) {
			skillButtonTwo.setDuration(omni.getCooldown());
			skillButtonTwo.setVisible(true);
		} else {
			skillButtonTwo.setVisible(false);
		}
	}

	public void setSkillThree(BladeFurySkill blade) {
		skillThreeData = blade;
		if (blade.getLevel() > 0) {
			skillButtonThree.setDuration(blade.getCooldown());
			skillButtonThree.setVisible(true);
		} else {
			skillButtonThree.setVisible(false);
		}
	}

	@Override
	public void reset() {
		// Ids 0, 2, 1 and 3 cover the knife and all three skill buttons; setSkillsEnabled holds
		// the mapping.
		setSkillsEnabled(true, 0, 2, 1, 3);

		coinText.setText("0");

		goldText.setText("0");
		// Right-aligns the score so its right edge sits at 270 scaled units; text 60 wide starts
		// at 210 (scale 1).
		goldText.setX(270 / ScreenScale.getScale() - goldText.getWidth());

		updateMultiplierText();

		skillButtonOne.reset();
		skillButtonTwo.reset();
		skillButtonThree.reset();

		statusPanel.reset();
		effectLayer.setVisible(false);

		// filling is cleared first, so a running fill cannot rescale the bar on the next frame
		// after it is set full.
		filling = false;
		setHpRatio(1.0f);

		countingDown = false;
		// Also hides skillIcon and skillMask through InkSprite; clearing the modifiers stops a
		// pending fade from firing later.
		inkSprite.setVisible(false);
		inkSprite.clearEntityModifiers();
		headSprite.setCurrentTileIndex(0);

		tileAnimating = false;
		cooldown = 0;
	}

	private void updateMultiplierText() {
		// Shows the session multiplier plus 5 while a power-up is active, so 3 becomes "x8".
		// Clearing first means a repeated call restarts the 0.3 s pop from 1.25 to normal size.
		int mul = GameSession.getInstance().getMultiplier();

		if (GameData.getInstance().hasPowerUp()) {
			mul += 5;
		}

		multiplierText.setText("x" + mul);

		multiplierText.clearEntityModifiers();
		multiplierText.registerEntityModifier(
				new ScaleModifier(0.3f, 1.25f, 1f)
				);
	}

	@Override
	public void showCoins(int pCoins) {
		coinText.setText(String.valueOf(pCoins));

		coinText.setAlpha(0);
		coinText.setScale(2.0f);
		coinText.clearEntityModifiers();
		// The coin count pops in from double size and zero alpha over 0.25 s. Calling again
		// mid-animation restarts it.
		coinText.registerEntityModifier(
				new ParallelEntityModifier(
						new ScaleModifier(0.25f, 2.0f, 1.0f),
						new AlphaModifier(0.25f, 0f, 1f)
						)
				);
	}

	@Override
	public void showHits(int amount) {
		// The hit effect appears at a fixed spot, 100 scaled units in from the right and 250 down.
		effectLayer.show(RGame.CAMERA_WIDTH - 100
				/ ScreenScale.getScale(),
				250 / ScreenScale.getScale(),
				amount);
	}

	private float cooldown;

	@Override
	public void showAward(int awardCount, int kind) {
		// awards arriving close together are shown 0.3s apart
		if (cooldown > 0) {
			// Example: three awards arrive in one frame. The first shows at once and sets cooldown
			// to 0.3. The second waits 0.3 through a DelayModifier on this entity and raises
			// cooldown to 0.6. The third waits 0.6 and leaves 0.9.
			registerEntityModifier(new DelayModifier(
					cooldown,
					new AwardListener(this, kind, awardCount)
					)
					);
			cooldown += 0.3f;
		} else {
			KillTextManager.getInstance().showKill(kind, awardCount);
			cooldown = 0.3f;
		}
	}

	private boolean tileAnimating;
	private float tileDuration;
	private float tileDelay;
	private float tileTimer;
	private float tileStartX;
	private float tileStartY;

	/**
	 * Shows frame 1 and saves the head's position; onManagedUpdate restores frame 0 and that
	 * position after 0.75 s. Calling it again mid-animation restarts the timer.
	 */
	public void startTileAnimation() {
		headSprite.setCurrentTileIndex(1);
		tileStartX = headSprite.getX();
		tileStartY = headSprite.getY();
		tileAnimating = true;
		tileDuration = 0.75f;
		tileDelay = 1.0f;
		tileTimer = 0;
	}

	@Override
	public void startCountdown(ITextureRegion region, final float pCountdown) {
		skillIcon.setRegion(region);

		countdownDuration = pCountdown;
		countdownTimer = 0.0f;
		// Icon height divided by the duration, so the mask covers the whole icon just as the
		// countdown ends.
		maskGrowthRate = skillIcon.getHeight() / countdownDuration;

		countingDown = true;
		inkSprite.setVisible(true);
		inkSprite.setAlpha(1.0f);
		// The mask starts empty at the icon's bottom edge.
		skillMask.setHeight(0f);
		skillMask.setY(530 / ScreenScale.getScale() + skillIcon.getHeight());

		// Drops any fade left from an earlier countdown so it cannot hide the new icon.
		inkSprite.clearEntityModifiers();
	}

	@Override
	public void showCooldown(int pCooldown) {
	}

	private boolean enabled;

	@Override
	public void setKnifeEnabled(boolean pEnable) {
		// Ignored while setEnabled(false) is in force; setEnabled and setSkillsEnabled with id 0
		// still set the knife directly.
		if (enabled) {
			knifeButton.setOn(pEnable);
		}
	}

	public void setEnabled(boolean pEnable) {
		this.enabled = pEnable;
		knifeButton.setOn(enabled);
	}

	public ToggleSwitch getKnifeButton() {
		return knifeButton;
	}

	@Override
	public void setScore(int pScore) {
		goldText.setText("" + pScore);
		goldText.setX(270 / ScreenScale.getScale() - goldText.getWidth());

		// After each score update, the leaderboard manager is asked to show the next score.
		LeaderboardManager.getInstance().showNextScore();
	}

	@Override
	public void setSkillsEnabled(boolean pEnable, int... pArrSkills) {
		// Id 0 is the knife and ids 1 to 3 are the skill buttons; other ids are skipped, and a
		// repeated id is simply applied again.
		for (int i = 0; i < pArrSkills.length; i++) {
			if (pArrSkills[i] == 3) {
				skillButtonThree.setEnabled(pEnable);
			} else if (pArrSkills[i] == 2) {
				skillButtonTwo.setEnabled(pEnable);
			} else if (pArrSkills[i] == 1) {
				skillButtonOne.setEnabled(pEnable);
			} else if (pArrSkills[i] == 0) {
				knifeButton.setOn(pEnable);
			}
		}
	}

	@Override
	public void useVisibleSkills() {
		// Each visible skill button plays its out animation, in the order three, two, one; hidden
		// buttons are left alone.
		if (skillButtonThree.isVisible()) {
			skillButtonThree.animateOut();
		}
		if (skillButtonTwo.isVisible()) {
			skillButtonTwo.animateOut();
		}
		if (skillButtonOne.isVisible()) {
			skillButtonOne.animateOut();
		}
	}

	@Override
	public void showQuest(Quest pQuest) {
		statusPanel.showMission(pQuest);
	}

	@Override
	public void showLabel(String pLabel) {
		statusPanel.showText(pLabel);

		// The label also refreshes the multiplier text with its pop.
		updateMultiplierText();
	}

	@Override
	public void onDailyQuestCompleted(DailyQuest quest) {
		// The quest's coins are added to GameData before the banner shows the completion.
		GameData.getInstance().addCoins(quest.getCoins(), true);
		statusPanel.showDaily(quest);
	}

	@Override
	public void setHpRatio(float pRatio) {
		// Clamped: a ratio of 0 or less empties the bar, 1 or more fills it, and 0.5 gives half of
		// hpMaxWidth. A running fill is not stopped here.
		if (pRatio <= 0) {
			hpBar.scaleToWidth(0);
		} else if (pRatio >= 1) {
			hpBar.scaleToWidth(hpMaxWidth);
		} else {
			hpBar.scaleToWidth(hpMaxWidth * pRatio);
		}
	}

	@Override
	public void startFill(float pFrom, float pTo, float pDuration) {
		fillValue = pFrom;
		fillTarget = pTo;
		// Ratio per second: 1.0 to 0.25 over 1.5 s gives -0.5. Equal ends give rate 0, and the
		// fill stops on the next frame.
		fillRate = (pTo - pFrom) / pDuration;
		filling = true;
	}

	@Override
	public void refreshMultiplier(boolean pFlash) {
		// With pFlash false nothing changes; with true it does the same text update and pop as
		// updateMultiplierText.
		if (pFlash) {
			int mul = GameSession.getInstance().getMultiplier();

			if (GameData.getInstance().hasPowerUp()) {
				mul += 5;
			}

			multiplierText.setText("x" + mul);

			multiplierText.clearEntityModifiers();
			multiplierText.registerEntityModifier(
					new ScaleModifier(0.3f, 1.25f, 1f)
					);
		}
	}

	public void setPauseEnabled(boolean pEnable) {
		pauseButton.setEnabled(pEnable);
	}

	@Override
	public void updateCooldowns(float pDamping) {
		// The same damping goes to all three skill buttons.
		skillButtonThree.setDamping(pDamping);
		skillButtonTwo.setDamping(pDamping);
		skillButtonOne.setDamping(pDamping);
	}

	@Override
	public void resetHead() {
		headSprite.setCurrentTileIndex(0);
	}

	/**
	 * The hero's jump energy fills power.png from its bottom edge; pLevel is the filled height in
	 * scene units, so a level of the icon's height or more shows it whole.
	 */
	@Override
	public void setLevel(float pLevel) {
		// Putting the scale centre at the bottom keeps the scaled part on the bottom edge.
		// Example: a height of 60 and a level of 30 give scaleY 0.5, and negative levels give 0.
		powerIcon.setScaleCenterY(powerIcon.getHeight());
		powerIcon.setScaleY(Math.max(0f, Math.min(1f, pLevel / powerIcon.getHeight())));
	}
}
