/*
 * Controls the player hero of a side-scrolling runner: each frame it applies gravity, lands on
 * bridges, houses or the ground, takes arrow hits, and runs timed skills and headstart upgrades.
 * Input arrives through the PlayerController and UpgradeListener methods, which mostly set flags
 * and velocities (diving, slamming, skill flags, verticalVelocity) that onManagedUpdate acts on in
 * later frames. Progress is tracked in state plus two step fields, jumpState for fall steps and
 * pendingState for jump steps. While a combo runs, the jump and fall animations go into the queued
 * fields instead of being played. setLevelData, setHud and setEnergyBar must all be called before
 * updates run, because the update path uses hud, energyBar and levelData values without null
 * checks. The shield sprite hangs from a separate holder on the parent entity and follows the hero
 * only through the overridden setPosition, setX and setY.
 */
package com.zensarel.game.roa.enemy;

import android.opengl.GLES20;

import com.badlogic.gdx.math.MathUtils;
import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.game.roa.MainActivity;
import com.zensarel.game.roa.control.EnergyBar;
import com.zensarel.game.roa.control.HudView;
import com.zensarel.game.roa.control.PlayerController;
import com.zensarel.game.roa.control.UpgradeListener;
import com.zensarel.game.roa.entity.AnimatedComposite;
import com.zensarel.game.roa.entity.EntityPool;
import com.zensarel.game.roa.entity.IndexedAnimatedComposite;
import com.zensarel.game.roa.entity.Particle;
import com.zensarel.game.roa.listener.HeroMovementListener;
import com.zensarel.game.roa.listener.HeroStateListener;
import com.zensarel.game.roa.menu.TutorialScene;
import com.zensarel.game.roa.pool.ArrowManager;
import com.zensarel.game.roa.pool.EffectManager;
import com.zensarel.game.roa.pool.EnemyManager;
import com.zensarel.game.roa.pool.ExplosionManager;
import com.zensarel.game.roa.pool.HouseManager;
import com.zensarel.game.roa.pool.BridgeManager;
import com.zensarel.game.roa.pool.ShadowManager;
import com.zensarel.game.roa.util.SoundManager;
import com.zensarel.game.roa.util.TextureLoader;
import com.zensarel.game.roa.skills.GameData;
import com.zensarel.game.roa.skills.SkillManager;
import com.zensarel.game.roa.skills.upgrades.Upgrade;
import com.zensarel.game.roa.session.GameSession;
import com.zensarel.game.roa.obstacle.Obstacle;
import com.zensarel.common.ScreenScale;

import java.util.Iterator;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.QuadraticBezierCurveMoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.ease.EaseQuadIn;
import org.andengine.util.modifier.ease.EaseQuadOut;
import org.andengine.util.modifier.ease.EaseQuintIn;

public class HeroCharacter extends AnimatedComposite implements PlayerController, UpgradeListener {
	// jump and fall animation steps
	private static final int JUMP_1 = 0;
	private static final int JUMP_2 = 1;
	/**
	 * Jump steps and fall steps share the values 0 and 1, so they live in separate fields
	 * (pendingState and jumpState), with STATE_NONE meaning no step is set.
	 */
	private static final int FALL_1 = 0;
	private static final int FALL_2 = 1;

	/**
	 * Static and rescaled by the constructor, so its value depends on ScreenScale when the hero
	 * was built.
	 */
	public static float START_X = 250;

	/**
	 * Once the hero is falling, an extra gravity × 0.15 per second is added, so the descent is
	 * heavier than the rise.
	 */
	private static float JUMP_BOOST = 1.15f;
	/**
	 * Upward launch speed used for both the first jump and the roll; the constructor replaces it
	 * with a scaled value.
	 */
	private static float ROLL_SPEED = 675;

	/**
	 * Size of the box in front of the hero inside which blade fury destroys arrows.
	 */
	static int HIT_RANGE_X = 250;
	static int HIT_RANGE_Y = 200;

	// fsm states
	public static final int STATE_NONE = -1;
	/**
	 * STATE_ATTACK is only set in this class when the hero lands with no health, and isAlive
	 * treats it, together with STATE_SKILL, as not alive.
	 */
	public static final int STATE_GROUND = 0;
	public static final int STATE_JUMP = 1;
	public static final int STATE_FALL = 2;
	public static final int STATE_ATTACK = 3;
	public static final int STATE_SKILL = 4;

	/**
	 * One of the STATE_* values; STATE_NONE (during bounceBack) and STATE_SKILL without omni slash
	 * stop the physics block in onManagedUpdate.
	 */
	int state;
	/**
	 * Current fall step (FALL_1 or FALL_2) or STATE_NONE; playFall skips a call that repeats this
	 * value.
	 */
	int jumpState;
	/**
	 * Current jump step (JUMP_1 or JUMP_2) or STATE_NONE; playJump skips a call that repeats this
	 * value.
	 */
	private int pendingState;

	/**
	 * True for any fall step, including FALL_2 during the landing animation, until resetToRun sets
	 * it back to STATE_NONE.
	 */
	public boolean isFalling() {
		return jumpState != STATE_NONE;
	}

	public boolean isJumping() {
		return pendingState != STATE_NONE;
	}

	public int getState() {
		return state;
	}

	public boolean isAttacking() {
		return attacking;
	}

	public boolean isInCombo() {
		return inCombo;
	}

	/**
	 * Exact float equality: this is true only when surfaceY was set from GROUND_Y, not after
	 * landing on a house or bridge.
	 */
	public boolean isOnGround() {
		return surfaceY == GROUND_Y;
	}

	/**
	 * Result of the last press handled by tryStartRoll; a short hold after a press switches to
	 * jump2 and weightless only when this is true.
	 */
	private boolean wantsJump;

	/**
	 * Rescaled by the constructor; y grows downward, so this is near the bottom of the camera.
	 */
	public static float GROUND_Y = RGame.CAMERA_HEIGHT - 25;

	/**
	 * Downward acceleration in pixels per second squared (3000 before scaling).
	 */
	private float gravity;
	/**
	 * Added to gravity in the velocity step; setWeightless(true) sets it to -gravity so that term
	 * becomes zero.
	 */
	private float gravityOffset;

	private boolean shielded;
	/**
	 * Seconds of real time the shield lasts, counted by shieldTimer from the raw frame time.
	 */
	private float shieldDuration;

	boolean attacking;

	HudView hud;

	boolean airborne;
	boolean running;

	/**
	 * y of the last surface the hero landed or stopped on; isOnGround compares it to GROUND_Y.
	 */
	float surfaceY;
	/**
	 * y of the nearest surface below the hero, refreshed each falling frame; startAttack uses its
	 * gap to the hero to choose attack_3.
	 */
	private float targetY;

	/**
	 * Positive means moving down, negative means rising; a jump sets it to -ROLL_SPEED.
	 */
	float verticalVelocity;
	/**
	 * While set, the hero moves down at fastFallSpeed until it reaches forcedY.
	 */
	private boolean diving;
	private boolean rolling;

	private float shieldOffset = 20 / ScreenScale.getScale();

	/**
	 * Set by startAttack; while true, playJump and playFall store their animation in the queued
	 * fields instead of playing it.
	 */
	boolean inCombo;

	boolean trailing;
	private Entity shieldHolder;
	private Particle shieldSprite;
	/**
	 * Animation that was playing when the attack began, together with its listener, repeat count
	 * and frame rate; playJump and playFall update these fields while inCombo is set.
	 */
	String queuedAnim;
	AnimationListener queuedListener;
	int queuedLoop;
	float queuedFrameRate;
	/**
	 * Seconds since the last attack; a new attack needs at least comboWindow unless a headstart is
	 * active.
	 */
	private float attackTimer;
	/**
	 * Seconds between shadow copies while trailing: 0.125 normally and 0.2 during omni slash
	 * combos.
	 */
	float trailInterval;
	private float trailTimer;

	/**
	 * Cycles 1 to 4 in comboHit and picks the combo_N animation.
	 */
	int comboCount;
	private float comboWindow;

	HeroStateListener stateListener;
	private HeroMovementListener movementListener;

	private SkillManager levelData;
	/**
	 * Surface y that a dive or a slam stops at.
	 */
	private float forcedY;
	private boolean slamming;

	int damage;
	boolean shadowCloneActive;

	/**
	 * Filled from getSelected and only passed on to obtainShadow; the health cap is
	 * maxHealthValue.
	 */
	int maxHealth;
	/**
	 * Starting health; it caps healing and is the denominator of the HUD health ratio.
	 */
	private int maxHealthValue;
	int health;

	/**
	 * Omni slash running.
	 */
	private boolean skill3Active;
	/**
	 * Blade fury running; it stays set after the duration passes until resetAfterHit clears it.
	 */
	private boolean skill4Active;
	/**
	 * Set once the blade fury duration has passed.
	 */
	boolean skill4Ready;
	private boolean boosted;
	/**
	 * When set, the next update calls slamDown to start the next blade fury step, and slamDown
	 * clears it.
	 */
	boolean skill4Hit;
	/**
	 * Energy units drained per second of game time when the bar is not following height.
	 */
	private float energyDrainRate = 250 / ScreenScale.getScale();
	private EnergyBar energyBar;
	/**
	 * Value shown on the energy bar; it follows height while energyFull is set and drains
	 * otherwise.
	 */
	private float energyLevel;
	/**
	 * While true, updateEnergyFromHeight sets the bar from height; while false, the update drains
	 * it and sets this back once it reaches 0.
	 */
	private boolean energyFull;

	/**
	 * Shared by both headstart kinds; 0 marks the first frame, and both activate methods reset it.
	 */
	private float headstartTimer;
	/**
	 * Keeps the near-end warning to one time per headstart.
	 */
	private boolean headstartWarned;
	boolean headstartActive;
	boolean megaHeadstartActive;
	private static final float HEADSTART_DURATION = 8;
	private static final float MEGA_HEADSTART_DURATION = 16;

	/**
	 * Pixels per second for dives and slams, before scaling.
	 */
	private float fastFallSpeed = 2000 / ScreenScale.getScale();
	/**
	 * Half the side of the square around the hero's centre in which blade fury damages enemies.
	 */
	private static int STOMP_RANGE = 175;
	/**
	 * Tolerance for landing on bridges and the ground, and the x offset for landing smoke.
	 */
	float contactPadding = 30 / ScreenScale.getScale();

	/**
	 * When set, the first landing check over a house whose kind is not 0 shows tutorial step 7 if
	 * that step is active with its hint hidden, then clears the flag.
	 */
	private boolean tutorialShown;
	private float shieldTimer;

	/**
	 * Read from GameData once, at construction; an enemy ahead and closer than this makes a
	 * headstart start an attack.
	 */
	private float dashRange = 120 * GameData.getInstance().getDashFactor() / ScreenScale.getScale();
	/**
	 * During a headstart, enemies ahead within this distance in x, and inside this band in y, take
	 * damage every frame.
	 */
	private float lockRange = 100 / ScreenScale.getScale();

	/**
	 * Enemy picked for the next omni slash hit; comboHit clears it.
	 */
	Enemy target;
	/**
	 * Omni slash targets must have x strictly between this and maxTargetX.
	 */
	private float minTargetX = 200 / ScreenScale.getScale();
	private float maxTargetX = 800 / ScreenScale.getScale();

	/**
	 * True makes each blade fury step rise 300 scaled pixels; false makes it first drop to the
	 * bridge or ground.
	 */
	boolean skill4Direct;
	/**
	 * While set, updateEnergyBar makes the bar follow height during blade fury.
	 */
	private boolean skill4Flag;

	/**
	 * Each is the skill's level duration minus 1 second; the shield is set for one second longer.
	 */
	private float shadowCloneDuration;
	private float skill3Duration;
	private float skill4Duration;

	private float shadowCloneTimer;
	private float healTimer;
	private float skill3Timer;
	private float skill4Timer;

	/**
	 * Number of blade fury steps so far; each step shortens the next one.
	 */
	private int rollCount;

	/**
	 * Scales the shared statics for this screen, builds the animated shield and installs a small
	 * hit box above the hero's origin.
	 */
	public HeroCharacter(EntityPool pool, IEntity parent) {
		super(pool);

		// These statics are rewritten on every construction, so every reader sees the values for
		// the latest ScreenScale.
		ROLL_SPEED = 675 / ScreenScale.getScale();
		GROUND_Y = RGame.CAMERA_HEIGHT - 25 / ScreenScale.getScale();
		START_X = 250 / ScreenScale.getScale();

		HIT_RANGE_X = (int) (250 / ScreenScale.getScale());
		HIT_RANGE_Y = (int) (200 / ScreenScale.getScale());
		STOMP_RANGE = (int) (175 / ScreenScale.getScale());
		// 3000 pixels per second squared divided by the scale, e.g. 1500 at scale 2.
		gravity = 3000 / ScreenScale.getScale();
		surfaceY = GROUND_Y;

		// hit box
		float bottom = -100 / ScreenScale.getScale();
		float top = -30 / ScreenScale.getScale();
		float right = 10 / ScreenScale.getScale();
		float left = -10 / ScreenScale.getScale();

		// The holder is attached to the parent, not to the hero, so it moves only through the
		// position overrides; its 0.7 y scale flattens the shield.
		shieldHolder = new Entity();
		shieldSprite = new Particle(TextureLoader.getRegion("shield.png"), RGame.vbo);
		// Centres the sprite on the holder's origin, so holder rotation and scaling act around the
		// middle.
		shieldSprite.setPosition(-shieldSprite.getWidth() * 0.5f, -shieldSprite.getHeight() * 0.5f);
		parent.attachChild(shieldHolder);
		shieldHolder.attachChild(shieldSprite);
		shieldHolder.setScaleY(0.7f);

		shieldSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		shieldSprite.setAlpha(0.7f);
		// Three endless loops run in parallel: a full turn every 0.4 s, a scale pulse between 1.35
		// and 1.5 over 0.6 s, and a 20-pixel (scaled) sway to the left and back over 0.6 s.
		shieldSprite.registerEntityModifier(//
		new ParallelEntityModifier(//
				new LoopEntityModifier(//
						new RotationModifier(0.4f, shieldSprite.getRotation(), shieldSprite.getRotation() + 360)//
						, -1),//
				new LoopEntityModifier(//
						new SequenceEntityModifier(//
								new ScaleModifier(0.3f, 1.35f, 1.5f), //
								new ScaleModifier(0.3f, 1.5f, 1.35f)//
						)//
						, -1),//
				new LoopEntityModifier(//
						new SequenceEntityModifier(//
								new MoveXModifier(0.3f, -shieldSprite.getWidth() * 0.5f, -shieldSprite.getWidth() * 0.5f - 20 / ScreenScale.getScale()), //
								new MoveXModifier(0.3f, -shieldSprite.getWidth() * 0.5f - 20 / ScreenScale.getScale(), -shieldSprite.getWidth() * 0.5f)//
						)//
						, -1)//
		));
		// Box from x -10 to 10 and y -100 to -30 (unscaled), relative to the hero's origin.
		setVertices(//
				new float[] { //
				left, bottom, //
						right, bottom,//
						right, top,//
						left, top //
				}//
				);
	}

	public void setTutorialShown(boolean tutorialShown) {
		this.tutorialShown = tutorialShown;
	}

	public boolean isShielded() {
		return shielded;
	}

	@Override
	public void setPosition(float pX, float pY) {
		super.setPosition(pX, pY);
		// Places the holder shieldOffset left of the hero and half a frame height up, moved back
		// down by shieldOffset.
		shieldHolder.setPosition(pX - shieldOffset, pY - getFrameHeight() * 0.5f + shieldOffset);
	}

	@Override
	public void setY(float pY) {
		super.setY(pY);
		shieldHolder.setY(pY - getFrameHeight() * 0.5f + shieldOffset);
	}

	@Override
	public void setX(float pX) {
		super.setX(pX);
		shieldHolder.setX(pX - shieldOffset);
	}

	public void setTrailing(boolean pTrailing) {
		this.trailing = pTrailing;
	}

	public void addProgressListener(HeroStateListener pListener) {
		this.stateListener = pListener;
	}

	public void addProgressListener(HeroMovementListener pListener) {
		this.movementListener = pListener;
	}

	public void setHud(HudView pHud) {
		hud = pHud;
	}

	public void setEnergyBar(EnergyBar pEnergyBar) {
		energyBar = pEnergyBar;
	}

	/**
	 * With the offset at -gravity the rising speed stays constant while held, but a falling hero
	 * still gains the JUMP_BOOST share, which uses gravity alone.
	 */
	public void setWeightless(boolean pWeightless) {
		if (pWeightless) {
			gravityOffset = -gravity;
		} else {
			gravityOffset = 0;
		}
	}

	public boolean isRolling() {
		return rolling;
	}

	/**
	 * The highest point (smallest y) of the current jump; the camera height while running.
	 */
	public float getDragAnchor() {
		// Tracked only in the rising branch of the update; resetToRun and the roll animation reset
		// it to the camera height.
		return lowestY;
	}

	/**
	 * Ends any running blade fury and attack and goes back to running (revive).
	 */
	public void resetState() {
		resetAfterHit();
	}

	public void clearBoost() {
		boosted = false;
	}

	/**
	 * Prepares a new run: it takes health, damage and combo window from the level data, clears
	 * every skill and headstart flag, resets the shield and starts running.
	 */
	public void setLevelData(SkillManager pLevelData) {
		attacking = false;
		inCombo = false;

		maxHealth = pLevelData.getSelected();
		// Makes the energy bar follow height from the start.
		energyFull = true;

		levelData = pLevelData;

		health = pLevelData.getBaseX();
		maxHealthValue = health;

		trailing = false;
		trailInterval = 0.125f;

		running = true;
		airborne = false;

		damage = pLevelData.getMaxCoins();
		comboWindow = levelData.getAttackSpeed();

		attackTimer = 0;

		headstartActive = false;
		megaHeadstartActive = false;

		skill4Active = false;
		skill4Ready = false;
		skill3Active = false;
		shadowCloneActive = false;

		// reset shield
		shieldSprite.clearEntityModifiers();
		shieldSprite.registerEntityModifier(//
		new ParallelEntityModifier(//
				new LoopEntityModifier(//
						new RotationModifier(0.4f, shieldSprite.getRotation(), shieldSprite.getRotation() + 360)//
						, -1),//
				new LoopEntityModifier(//
						new SequenceEntityModifier(//
								new ScaleModifier(0.3f, 1.35f, 1.5f), //
								new ScaleModifier(0.3f, 1.5f, 1.35f)//
						)//
						, -1),//
				new LoopEntityModifier(//
						new SequenceEntityModifier(//
								new MoveXModifier(0.3f, -shieldSprite.getWidth() * 0.5f, -shieldSprite.getWidth() * 0.5f - 20 / ScreenScale.getScale()), //
								new MoveXModifier(0.3f, -shieldSprite.getWidth() * 0.5f - 20 / ScreenScale.getScale(), -shieldSprite.getWidth() * 0.5f)//
						)//
						, -1)//
		));
		// Hidden and not updated until a headstart shows it.
		shieldSprite.setVisible(false);
		shieldSprite.setIgnoreUpdate(true);

		verticalVelocity = 0;
		diving = false;
		slamming = false;

		// Stops any bounceBack curve or blade fury step still on the hero before resetToRun.
		clearEntityModifiers();
		resetToRun();
	}

	public int getHealth() {
		return health;
	}

	public boolean isState(int pState) {
		return state == pState;
	}

	public SkillManager getLevelData() {
		return levelData;
	}

	/**
	 * Restarts the timer on each call, so a new duration replaces the time that was left.
	 */
	public void setShielded(boolean shielded, float duration) {
		this.shielded = shielded;
		shieldTimer = 0;
		shieldDuration = duration;
	}

	public void activateHeadstart() {
		headstartActive = true;
		headstartWarned = false;
		headstartTimer = 0;
	}

	public void activateMegaHeadstart() {
		megaHeadstartActive = true;
		headstartWarned = false;
		headstartTimer = 0;
	}

	public void activateSlowMotion() {
		// Sets the power-up flag in GameData and asks the HUD to refresh the multiplier display.
		GameData.getInstance().setPowerUp(true);
		hud.refreshMultiplier(true);
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * Physics, combo and skill timers use GameData's delta, which can differ from real time; the
	 * shield and headstart timers use the raw elapsed time, so they run in real seconds.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Falls back to the raw elapsed time when no GameData instance exists.
		float delta = pSecondsElapsed;
		if (GameData.getInstance() != null) {
			delta = GameData.getInstance().getDelta();
		}

		// update animation
		super.onManagedUpdate(delta);

		// On the ground the timer restarts the run loop sound every 10 s; a negative value pauses
		// it, -2 while airborne and -1 after resetIdleTimer, until resetToRun or
		// resetIdleIfGrounded sets it to 0.
		if (state == STATE_GROUND) {
			if (idleTimer >= 0) {
				idleTimer += delta;
				if (idleTimer >= 10) {
					idleTimer = 0;

					SoundManager.playRunLoop();
				}
			}
		} else {
			if (idleTimer > -2) {
				idleTimer = -2;
			}
		}

		// when shield
		if (shielded) {
			// Only the flag is cleared on expiry; the shield sprite's visibility is left as it is.
			shieldTimer += pSecondsElapsed;
			if (shieldTimer > shieldDuration) {
				setShielded(false, 0);
			}
		}

		// headstart skill
		if (headstartActive) {
			// The first frame is detected by the timer being exactly 0; the timer is advanced at
			// once, so this setup runs a single time.
			if (headstartTimer == 0) {
				// The shield is set to 9 s against the 8 s headstart, so it lasts until the
				// headstart ends.
				setShielded(true, HEADSTART_DURATION + 1);
				shieldSprite.setVisible(true);
				shieldSprite.setAlpha(0);
				SoundManager.play(23);
				shieldSprite.registerEntityModifier(new AlphaModifier(1, 0, 0.7f));
				shieldSprite.setIgnoreUpdate(false);
				hud.setKnifeEnabled(false);
				headstartTimer += pSecondsElapsed;

				GameData.getInstance().setHeadstart(true);
				// Clearing running makes onGesture ignore input, while airborne keeps the gravity
				// step running.
				running = false;
				airborne = true;
				headstartWarned = false;
			} else {
				headstartTimer += pSecondsElapsed;

				// finish
				if (headstartTimer > HEADSTART_DURATION) {
					// At the end the skill buttons and knife come back, the sprite is hidden again
					// and the run animation restarts.
					hud.setSkillsEnabled(true, 0, 2, 1, 3);
					headstartActive = false;
					shieldSprite.setVisible(false);
					shieldSprite.setIgnoreUpdate(true);

					headstartTimer = 0;
					hud.setKnifeEnabled(true);

					running = true;
					airborne = false;
					headstartWarned = true;

					resetFrameRate();

					resetToRun();

				} else {
					// warn
					if (!headstartWarned) {
						// Fires once when less than 1 s remains, e.g. at a timer just above 7 of
						// 8: the shield fades over 1.5 s and spawns are held for 1.5 s.
						if (1 > HEADSTART_DURATION - headstartTimer) {

							GameData.getInstance().setHeadstart(false);
							shieldSprite.registerEntityModifier(new AlphaModifier(1.5f, 0.7f, 0));
							SoundManager.play(24);
							headstartWarned = true;
							if (movementListener != null) {
								movementListener.holdSpawns(1.5f);
							}
						}
					}

					// Dash enemy
					int enemyCount = EnemyManager.getInstance().getLiveEnemies().size;

					// Only enemies ahead (tempX > 0) and within lockRange vertically count; the
					// first one inside dashRange triggers startAttack, at most once per frame
					// through the attacked flag.
					float tempX;
					float tempY;

					Enemy enemy;

					boolean attacked = true;

					for (int i = 0; i < enemyCount; i++) {
						enemy = EnemyManager.getInstance().getLiveEnemies().get(i);
						tempY = Math.abs(enemy.getY() - getY());
						tempX = enemy.getX() - getX();
						if (!enemy.isAlive() || tempX <= 0 || tempY >= lockRange) {
							continue;
						}
						if (tempX < lockRange) {
							enemy.takeDamage(damage, 0);
						}
						if (attacked && tempX < dashRange) {
							startAttack();
							attacked = false;
						}
					}
				}
			}
		}

		// mega headstart skill
		if (megaHeadstartActive) {
			// Same sequence as the normal headstart, with 16 s and a 17 s shield.
			if (headstartTimer == 0) {
				setShielded(true, MEGA_HEADSTART_DURATION + 1);
				shieldSprite.setVisible(true);
				shieldSprite.setAlpha(0);
				shieldSprite.registerEntityModifier(new AlphaModifier(1, 0, 0.7f));
				SoundManager.play(23);
				shieldSprite.setIgnoreUpdate(false);
				hud.setKnifeEnabled(false);
				headstartTimer += pSecondsElapsed;

				GameData.getInstance().setHeadstart(true);
				running = false;
				airborne = true;
				headstartWarned = false;

			} else {
				headstartTimer += pSecondsElapsed;

				// finish
				if (headstartTimer > MEGA_HEADSTART_DURATION) {
					hud.setSkillsEnabled(true, 0, 2, 1, 3);
					megaHeadstartActive = false;
					shieldSprite.setVisible(false);
					shieldSprite.setIgnoreUpdate(true);
					headstartTimer = 0;
					hud.setKnifeEnabled(true);
					running = true;
					airborne = false;
					headstartWarned = true;
					resetFrameRate();

					resetToRun();
				} else {
					// warn
					if (!headstartWarned) {
						if (1 > MEGA_HEADSTART_DURATION - headstartTimer) {
							GameData.getInstance().setHeadstart(false);
							shieldSprite.registerEntityModifier(new AlphaModifier(1.5f, 0.7f, 0));
							SoundManager.play(24);
							headstartWarned = true;
							if (movementListener != null) {
								movementListener.holdSpawns(1.5f);
							}

						}
					}

					// Dash enemy
					int enemyCount = EnemyManager.getInstance().getLiveEnemies().size;

					// Same lock and dash rules as the normal headstart, with the same lockRange,
					// dashRange and damage.
					float tempX;
					float tempY;

					Enemy enemy;

					boolean attacked = true;

					for (int i = 0; i < enemyCount; i++) {
						enemy = EnemyManager.getInstance().getLiveEnemies().get(i);

						tempY = Math.abs(enemy.getY() - getY());
						tempX = enemy.getX() - getX();
						if (!enemy.isAlive() || tempX <= 0 || tempY >= lockRange) {
							continue;
						}
						if (tempX < lockRange) {
							enemy.takeDamage(damage, 0);
						}
						if (attacked && tempX < dashRange) {
							startAttack();
							attacked = false;
						}
					}
				}
			}
		}

		// shadow clone skill: heals over time
		if (shadowCloneActive) {
			// Heals 4 each time more than 0.5 s of game time has passed; time beyond 0.5 is
			// dropped, so heals come slightly less than twice a second, capped at maxHealthValue.
			shadowCloneTimer += delta;
			healTimer += delta;
			if (healTimer > 0.5f) {
				healTimer = 0;
				health += 4;
				if (health > maxHealthValue) {
					health = maxHealthValue;
				}

				hud.setHpRatio(health * 1f / (maxHealthValue * 1f));
			}

			// The skill runs for its level duration minus 1, e.g. 9 s for a 10 s skill, while its
			// shield lasts 10 s.
			if (shadowCloneTimer > shadowCloneDuration) {
				endShadowClone();
			}
		}

		// omni slash: jump from enemy to enemy leaving clones
		if (skill3Active) {
			// Targets are picked only while no combo hit is playing, and the end time is checked
			// there too, so a hit in progress finishes first.
			skill3Timer += delta;
			if (!attacking) {
				int enemyCount = EnemyManager.getInstance().getLiveEnemies().size;

				float tempX;
				Enemy enemy;
				for (int i = 0; i < enemyCount; i++) {
					enemy = EnemyManager.getInstance().getLiveEnemies().get(i);

					tempX = enemy.getX();
					// Takes the first live enemy in list order whose x lies inside the
					// (minTargetX, maxTargetX) window, e.g. 200 to 800 at scale 1.
					if (enemy.isAlive() && tempX < maxTargetX && enemy.getX() > minTargetX) {
						target = enemy;
						break;
					}
				}

				// If a target was also found in this frame, the comboHit below sees the skill over
				// and sends the hero back to START_X on the ground.
				if (skill3Timer > skill3Duration) {
					endOmniSlash();
				}
			}

			if (target != null) {
				// The first hit switches the bar from following height to draining; endOmniSlash
				// switches it back.
				if (energyFull && energyLevel > 0) {
					energyFull = false;
				}

				// Leaves a fading copy of the current pose where the hero stood before comboHit
				// moves it next to the target.
				IndexedAnimatedComposite playerClone = ShadowManager.getInstance().obtainShadow(frameIndex, name, maxHealth);
				playerClone.setPosition(mX, mY);
				playerClone.setAlpha(0.9f);
				playerClone.registerEntityModifier(new AlphaModifier(0.9f, 0.9f, 0f, new CloneFadeListener(this, playerClone)));
				playerClone.setVelocityX(-GameData.getInstance().getSpeed());
				comboHit(target);
			}
		}

		// Blade Rush
		if (skill4Active) {
			// Game time drives the timer; the bar follows the hero's height while skill4Flag is
			// set.
			skill4Timer += delta;
			updateEnergyBar();

			// Pushing the timer to -1000 stops this branch from firing again before resetAfterHit
			// clears the skill.
			if (skill4Timer > skill4Duration) {
				skill4Timer = -1000f;
				skill4Ready = true;
			} else {
				float playerCenterX;
				float playerCenterY;

				float enemyCenterX;
				float enemyCenterY;

				float tempX;
				float tempY;

				Enemy enemy;
				Obstacle arrow;

				// Walks from the end, so indices below i stay valid if entries drop out of the
				// list.
				for (int i = EnemyManager.getInstance().getLiveEnemies().size - 1; i >= 0; i--) {
					enemy = EnemyManager.getInstance().getLiveEnemies().get(i);
					if (enemy.isAlive()) {
						// The hero's centre is taken 0.75 of its frame height above its feet and
						// the enemy's at half height; an enemy in range takes damage every frame
						// it stays there.
						playerCenterX = getPositionX();
						playerCenterY = getPositionY() - getFrameHeight() * 0.75f;

						enemyCenterX = enemy.getPositionX();
						enemyCenterY = enemy.getPositionY() - enemy.getFrameHeight() * 0.5f;

						tempX = Math.abs(enemyCenterX - playerCenterX);
						tempY = Math.abs(enemyCenterY - playerCenterY);

						if (tempX < STOMP_RANGE && tempY < STOMP_RANGE) {
							enemy.takeDamage(damage, 0);
							GameSession.getInstance().registerHit(3);
						}
					}
				}

				// destroy arrows ahead
				playerCenterX = getPositionX();

				for (int i = ArrowManager.getInstance().getArrows().size - 1; i >= 0; i--) {
					arrow = ArrowManager.getInstance().getArrows().get(i);
					// tempX is the arrow centre's distance ahead of the hero; tempY is the hero's
					// y minus the arrow's top plus half its height. E.g. at scale 1 an arrow of
					// height 20 whose top is 150 px above the feet gives tempY 160, which is
					// inside the 200 range.
					tempX = arrow.getX() + arrow.getWidth() * 0.5f - playerCenterX;
					tempY = mY - (arrow.getY()) + arrow.getHeight() * 0.5f;

					if (tempX < HIT_RANGE_X && tempX > 0 && tempY > 0 && tempY < HIT_RANGE_Y) {
						ExplosionManager.getInstance().spawn(//
								arrow.getX() + arrow.getWidth() * 0.5f,//
								arrow.getY() + arrow.getHeight() * 0.5f,//
								ExplosionManager.TYPE_SMALL//
						);

						ArrowManager.getInstance().recycle(arrow);
					}
				}
			}
		}

		// skill4Hit is set by startBladeFury; slamDown clears it when it starts the next step.
		if (skill4Active) {
			if (skill4Hit) {
				slamDown();
			}
		}

		// Blade fury sets STATE_SKILL and moves through entity modifiers, so gravity and landing
		// are skipped; omni slash also sets STATE_SKILL but keeps them.
		if ((state != STATE_SKILL || skill3Active) && state != STATE_NONE) {
			// update energy state
			if (!energyFull) {
				// E.g. at scale 1 the drain is 250 per second, so a level of 100 empties in 0.4 s
				// of game time.
				energyLevel -= energyDrainRate * delta;
				energyBar.setLevel(energyLevel);

				if (energyLevel <= 0) {
					energyFull = true;
					energyBar.setLevel(0);
				}
			}

			// move up to the chosen surface
			if (slamming) {
				// A slam moves the hero up (y falls) to forcedY; the surface is recorded at once,
				// but the snap and return to running wait until no attack or combo is in progress.
				setY(mY - delta * fastFallSpeed);
				updateEnergyFromHeight();

				if (mY <= forcedY) {
					slamming = false;
					diving = false;
					surfaceY = mY;

					if (!attacking && !inCombo) {
						state = STATE_GROUND;
						jumpState = STATE_NONE;
						setY(forcedY);

						updateEnergyFromHeight();
						resetToRun();
					}
				}

				// move down to the chosen surface
			} else if (diving) {
				// A dive moves down to forcedY with the same rules as the slam.
				setY(mY + delta * fastFallSpeed);
				updateEnergyFromHeight();

				if (mY >= forcedY) {
					slamming = false;
					diving = false;

					surfaceY = mY;

					if (!attacking && !inCombo) {
						state = STATE_GROUND;
						jumpState = STATE_NONE;
						setY(forcedY);

						updateEnergyFromHeight();
						resetToRun();
					}
				}

			} else {
				// player jump gravity
				if (running || airborne) {
					// apply velocity
					setY(mY + verticalVelocity * delta);
					// Position moves with last frame's velocity before gravity is added.
					verticalVelocity += ((gravity + gravityOffset) * delta);
					updateEnergyFromHeight();

					// A velocity of 0 counts as falling, so surface checks also run at the top of
					// a jump.
					if (verticalVelocity >= 0) {
						verticalVelocity += gravity * (JUMP_BOOST - 1) * delta;
						boolean hitTop = diving;

						float pointY;
						boolean onSurface = false;
						// Only the first bridge under the hero's x is handled; targetY follows its
						// height only while the hero is at or above it.
						for (Bridge bridge : BridgeManager.getInstance().getActiveBridges()) {
							if (!bridge.containsX(mX)) {
								continue;
							}
							pointY = bridge.heightAt(mX);
							targetY = mY <= pointY ? pointY : targetY;
							// A bridge lands the hero when mY is within contactPadding above
							// its surface, or anywhere below it, and then snaps y onto the
							// surface. A higher hero only marks onSurface so that targetY stays on
							// it.
							if (!(mY + contactPadding >= pointY)) {
								onSurface = true;
								continue;
							}

							diving = false;
							surfaceY = pointY;
							setY(surfaceY);
							verticalVelocity = 0;

							// Landing while grounded with no health ends the game: the state
							// becomes STATE_ATTACK, listeners are told and the die animation plays
							// once.
							if (state == STATE_GROUND && health <= 0) {
								state = STATE_ATTACK;
								if (stateListener != null) {
									stateListener.onGameOver();
								}

								resetFrameRate();
								playAnimation("die", 0, new BreathEffectListener(this));
							} else if ((state != STATE_GROUND && state != STATE_ATTACK) || jumpState == FALL_1) {
								// A landing from a jump, a fall or mid FALL_1 returns to ground,
								// plays the FALL_2 landing, spawns smoke that moves back at game
								// speed and notifies the session with the bridge.
								state = STATE_GROUND;
								jumpState = STATE_NONE;
								playFall(FALL_2);
								AnimatedComposite smokeHit = EffectManager.getInstance().spawn(EffectManager.TYPE_EFFECT2);
								smokeHit.setPosition(getPositionX() + contactPadding, getPositionY());
								SoundManager.play(2);
								GameSession.getInstance().onLanding(bridge, getPositionY());

								smokeHit.setVelocityX(-GameData.getInstance().getSpeed());
								smokeHit.playAnimation("active", 0, new BridgeSmokeReleaseCallback(this));
							}

							rolling = false;
							onSurface = true;
							hitTop = true;
							break;
						}

						if (!hitTop) {
							// Lands when the hero is at or above the roof and twice this frame's
							// step would cross it; e.g. v = 600 at 1/60 s gives deltaY 20, so a
							// hero 15 px above the roof lands.
							float deltaY = 2 * (verticalVelocity * delta);

							for (ObstacleSprite house : HouseManager.getInstance().getUsedHouses()) {
								// Houses whose kind is not 0 have only a roof at getSpawnY; kind 0
								// also has a base at getBaseY.
								if (house.getKind() != 0) {
									if (house.isInside(mX)) {
										if (tutorialShown) {
											tutorialShown = false;
											TutorialScene ts = TutorialScene.getInstance();
											if (ts.isActive() && ts.getStep() == 7 && !ts.getHintSprite().isVisible()) {
												ts.showStep(7);
											}
										}

										pointY = house.getSpawnY();

										if (mY <= pointY) {
											targetY = pointY;
											onSurface = true;
										}

										if (mY <= pointY && mY + deltaY > pointY) {
											surfaceY = pointY;
											verticalVelocity = 0;

											if (state == STATE_GROUND && health <= 0) {
												state = STATE_ATTACK;
												if (stateListener != null) {
													stateListener.onGameOver();
												}

												resetFrameRate();
												playAnimation("die", 0, new BreathFinalListener(this));
											} else if ((state != STATE_GROUND && state != STATE_ATTACK) || jumpState == FALL_1) {
												setY(surfaceY);
												state = STATE_GROUND;
												jumpState = STATE_NONE;
												playFall(FALL_2);
												AnimatedComposite smokeHit = EffectManager.getInstance().spawn(EffectManager.TYPE_EFFECT2);
												smokeHit.setPosition(getPositionX() + contactPadding, getPositionY());
												SoundManager.play(2);
												GameSession.getInstance().onLanding(house, getPositionY());

												smokeHit.setVelocityX(-GameData.getInstance().getSpeed());
												smokeHit.playAnimation("active", 0, new HeroRecycleListener(this));
											}

											rolling = false;
											hitTop = true;
											break;
										}
									}
								} else if (house.isInside(mX)) {
									// The roof is tested before the base, so a hero above both
									// aims at the roof.
									pointY = house.getSpawnY();
									float baseY = house.getBaseY();

									if (mY <= baseY) {
										targetY = baseY;
										onSurface = true;
									}

									if (mY <= pointY) {
										targetY = pointY;
										onSurface = true;
									}

									if (mY <= pointY && mY + deltaY > pointY) {
										surfaceY = pointY;
										verticalVelocity = 0;

										if (state == STATE_GROUND && health <= 0) {
											state = STATE_ATTACK;
											if (stateListener != null) {
												stateListener.onGameOver();
											}

											resetFrameRate();
											playAnimation("die", 0, new BreathStepListener(this));
										} else if ((state != STATE_GROUND && state != STATE_ATTACK) || jumpState == FALL_1) {
											setY(surfaceY);
											state = STATE_GROUND;
											jumpState = STATE_NONE;
											playFall(FALL_2);
											AnimatedComposite smokeHit = EffectManager.getInstance().spawn(EffectManager.TYPE_EFFECT2);
											smokeHit.setPosition(getPositionX() + contactPadding, getPositionY());
											SoundManager.play(2);
											GameSession.getInstance().onLanding(house, getPositionY());

											smokeHit.setVelocityX(-GameData.getInstance().getSpeed());
											smokeHit.playAnimation("active", 0, new HeroEffectRecycleListener(this));
										}

										rolling = false;
										hitTop = true;
										break;
									}

									if (mY <= baseY && mY + deltaY > baseY) {
										surfaceY = baseY;
										verticalVelocity = 0;

										if (state == STATE_GROUND && health <= 0) {
											state = STATE_ATTACK;
											if (stateListener != null) {
												stateListener.onGameOver();
											}

											resetFrameRate();
											playAnimation("die", 0, new BreathBaseListener(this));
										} else if ((state != STATE_GROUND && state != STATE_ATTACK) || jumpState == FALL_1) {
											setY(surfaceY);
											state = STATE_GROUND;
											jumpState = STATE_NONE;
											playFall(FALL_2);
											AnimatedComposite smokeHit = EffectManager.getInstance().spawn(EffectManager.TYPE_EFFECT2);
											smokeHit.setPosition(getPositionX() + contactPadding, getPositionY());
											SoundManager.play(2);
											GameSession.getInstance().onLanding(house, getPositionY());

											smokeHit.setVelocityX(-GameData.getInstance().getSpeed());
											smokeHit.playAnimation("active", 0, new HeroFinalRecycleListener(this));
										}

										rolling = false;
										hitTop = true;
										break;
									}
								}
							}
						}

						// With no bridge or house below, the ground becomes the target for
						// startAttack.
						if (!onSurface) {
							targetY = GROUND_Y;
						}
						// Ground landing applies only when no bridge or house landing happened
						// this frame and the hero is within contactPadding of GROUND_Y.
						if ((!hitTop || diving) && mY + contactPadding > GROUND_Y) {
							diving = false;

							surfaceY = GROUND_Y;
							setY(surfaceY);
							verticalVelocity = 0;

							if (state == STATE_GROUND && health <= 0) {
								state = STATE_ATTACK;
								if (stateListener != null) {
									stateListener.onGameOver();
								}

								resetFrameRate();
								playAnimation("die", 0, new BreathCallback(this));
							} else if ((state != STATE_ATTACK && state != STATE_GROUND) || jumpState == FALL_1) {
								state = STATE_GROUND;
								jumpState = STATE_NONE;
								playFall(FALL_2);
								AnimatedComposite smokeEffect = EffectManager.getInstance().spawn(EffectManager.TYPE_EFFECT2);
								smokeEffect.setPosition(getPositionX() + contactPadding, getPositionY());
								SoundManager.play(2);
								GameSession.getInstance().onLanding(null, getPositionY());
								smokeEffect.setVelocityX(-GameData.getInstance().getSpeed());
								smokeEffect.playAnimation("active", 0, new GroundSmokeReleaseCallback(this));
							}

							rolling = false;
						}

						// Still moving after the checks means still in the air, so the looping
						// FALL_1 plays unless the FALL_2 landing is already set.
						if (verticalVelocity != 0) {
							if (jumpState != FALL_2) {
								playFall(FALL_1);
							}
						}

					} else { // rising
						if (slamming) {
							verticalVelocity = 0;
						}

						// Smallest y means the highest point reached; getDragAnchor returns it.
						if (mY < lowestY) {
							lowestY = mY;
						}
					}
				}

				// The shield blocks arrow contact here and also inside takeDamage.
				if (!isShielded()) {
					int length = ArrowManager.getInstance().getArrows().size;
					for (int i = length - 1; i >= 0; i--) {
						Obstacle arrow = ArrowManager.getInstance().getArrows().get(i);
						if (collidesWithShape(arrow)) {
							ArrowManager.getInstance().recycle(arrow);
							takeDamage(arrow.getDamage(), 0);
						}
					}
				}

				attackTimer += delta;
				// Runs every frame once the window has passed; omni slash and headstarts keep the
				// knife button off.
				if (attackTimer >= comboWindow && !skill3Active && !headstartActive && !megaHeadstartActive) {
					hud.setKnifeEnabled(true);
				}

				if (trailing) {
					trailTimer += delta;
					// E.g. with an interval of 0.125 s a fading copy drops about eight times per
					// second of game time, each fading from 0.9 over 0.6 s.
					if (trailTimer >= trailInterval) {
						IndexedAnimatedComposite playerClone = ShadowManager.getInstance().obtainShadow(frameIndex, name, maxHealth);

						playerClone.setPosition(mX, mY);
						playerClone.registerEntityModifier(new AlphaModifier(0.6f, 0.9f, 0f, new FadeOutListener(this, playerClone)));
						playerClone.setVelocityX(-GameData.getInstance().getSpeed());
						trailTimer = 0;
					}
				}
			}
		}
	}

	/**
	 * A first press on the ground starts a jump (STATE_JUMP); a second press mid-jump starts a
	 * roll and moves to STATE_FALL, so a third press fails. Both launch upward at ROLL_SPEED.
	 */
	private boolean tryStartRoll() {
		boolean success = true;
		if (state == STATE_GROUND && health > 0) {
			// Take-off smoke appears only when no fall step is set, not while the landing
			// animation is still playing.
			if (jumpState < 0) {
				AnimatedComposite smokeEffect = EffectManager.getInstance().spawn(EffectManager.TYPE_EFFECT2);
				smokeEffect.setPosition(getPositionX() + contactPadding, getPositionY());
				smokeEffect.setVelocityX(-GameData.getInstance().getSpeed());
				smokeEffect.playAnimation("active", 0, new ReleaseCallback(this));
			}

			slamming = false;
			clearEntityModifiers();
			diving = false;
			state = STATE_JUMP;
			// Clearing pendingState first keeps playJump from skipping JUMP_1 as a repeat.
			pendingState = STATE_NONE;
			jumpState = STATE_NONE;
			rolling = false;
			verticalVelocity = -ROLL_SPEED;

			playJump(JUMP_1);

			GameSession.getInstance().onJump();
			SoundManager.play(1);
		} else if (state == STATE_JUMP && health > 0 && !rolling) {
			// rolling is set before playJump, so the roll animation is chosen.
			slamming = false;
			clearEntityModifiers();
			diving = false;
			rolling = true;
			pendingState = STATE_NONE;
			jumpState = STATE_NONE;
			verticalVelocity = -ROLL_SPEED;
			state = STATE_FALL;

			playJump(JUMP_1);

			GameSession.getInstance().onDoubleJump();
			SoundManager.play(1);
		} else {
			success = false;
		}
		return success;
	}

	/**
	 * Records the jump step even during an attack, but plays it only when no attack is running;
	 * during a combo it is queued instead.
	 */
	public void playJump(int pJumpState) {
		if (pJumpState == pendingState) {
			return;
		}

		pendingState = pJumpState;
		if (attacking) {
			return;
		}

		String anim;

		int count = 0;
		float frameRate;
		if (!rolling) {
			if (pJumpState == JUMP_1) {
				anim = "jump1";
				// The whole animation fits 0.3 s, e.g. 6 frames give 20 frames per second; jump2
				// fits 0.2 s.
				frameRate = getFrameCount("jump1") / 0.3f;
			} else {
				anim = "jump2";
				frameRate = getFrameCount("jump2") / 0.2f;
			}
		} else {
			// The roll loops forever (count -1) at 1.25× the default rate and restarts the
			// highest-point tracking.
			lowestY = MainActivity.CAMERA_HEIGHT;
			anim = "roll";
			count = -1;
			frameRate = getDefaultFrameRate() * 1.25f;
		}

		if (inCombo) {
			queuedAnim = anim;
			queuedListener = null;
			queuedLoop = count;
			queuedFrameRate = frameRate;
		} else {
			playAnimation(anim, count);
			setFrameRate(frameRate);

			queuedAnim = null;
			queuedListener = null;
		}

	}

	/**
	 * fall1 and the roll loop forever; fall2 plays once with a landing callback. The step is
	 * recorded even during an attack.
	 */
	public void playFall(int pJumpState) {
		if (pJumpState == jumpState) {
			return;
		}

		jumpState = pJumpState;

		if (attacking) {
			return;
		}

		// Both fall branches read this roll-based frame rate back through getFrameRate.
		setFrameRate(getDefaultFrameRate() * 1.25f);

		String anim;
		float frameRate;
		AnimationListener listener;

		if (!rolling) {
			if (pJumpState == FALL_1) {
				anim = "fall1";
				frameRate = getFrameRate();

			} else {
				frameRate = getFrameRate();
				anim = "fall2";

				// Landing during a combo only marks the ground and queues no animation, so no fall
				// animation resumes after the attack.
				listener = new LandingEndCallback(this);
				if (inCombo) {
					state = STATE_GROUND;

					queuedAnim = null;
					queuedListener = null;
					queuedLoop = 0;
					queuedFrameRate = frameRate;

					return;
				}

				playAnimation(anim, 0, listener);
				setFrameRate(frameRate);

				queuedAnim = null;
				queuedListener = null;
				return;
			}
		} else {
			if (pJumpState == FALL_1) {
				anim = "roll";
				frameRate = getFrameRate();
			} else {
				frameRate = getFrameRate();
				anim = "fall2";

				listener = new RollLandingEndCallback(this);

				if (inCombo) {
					state = STATE_GROUND;

					queuedAnim = null;
					queuedListener = null;
					queuedLoop = 0;
					queuedFrameRate = frameRate;

					return;
				}

				playAnimation(anim, 0, listener);
				setFrameRate(frameRate);

				queuedAnim = null;
				queuedListener = null;

				return;
			}
		}

		// Looping fall animations are queued during a combo with repeat count -1.
		if (inCombo) {
			queuedAnim = anim;
			queuedListener = null;
			queuedLoop = -1;
			queuedFrameRate = frameRate;
		} else {
			playAnimation(anim, -1, null);
			setFrameRate(frameRate);

			queuedAnim = null;
			queuedListener = null;
		}

	}

	/**
	 * Clears both step fields, restarts the idle timer and the run sound, and plays the run
	 * animation unless an attack is in progress.
	 */
	public void resetToRun() {
		state = STATE_GROUND;

		pendingState = STATE_NONE;

		jumpState = STATE_NONE;
		idleTimer = 0;
		SoundManager.playRunLoop();
		if (!attacking) {
			playAnimation("run", new HitSoundCallback(this));

			// On the ground the run speeds up with the game's speed multiplier; elsewhere it uses
			// the normal rate.
			if (GameData.getInstance().isOnGround()) {
				setFrameRate(getDefaultFrameRate() * GameData.getInstance().getSpeedMultiplier());
			} else {
				resetFrameRate();
			}

			lowestY = MainActivity.CAMERA_HEIGHT;
		}
	}

	/**
	 * Only lowers health; death is decided at the next landing check, when the hero is grounded
	 * with no health left.
	 */
	public void takeDamage(int damage, int type) {
		if (shielded) {
			return;
		}

		// Zero damage still counts as a hit, with sound, effect and session event.
		if (damage < 0) {
			return;
		}

		GameSession.getInstance().onHit();

		// The compound assignment truncates to int: e.g. 100 health, 10 damage and the boost give
		// 100 - 7.5 = 92.5, stored as 92.
		health -= (boosted ? 0.75f : 1) * damage;
		if (health < 0) {
			health = 0;
		}

		hud.setHpRatio(health * 1f / (1f * maxHealthValue));

		GameData.getInstance().onPlayerHit();

		// Picks sound 8 or 9 at random.
		int which = MathUtils.random(0, 1);
		int[] ids = { 8, 9 };
		SoundManager.play(ids[which]);

		AnimatedComposite hitEffect = EffectManager.getInstance().spawn(EffectManager.TYPE_EFFECT1);
		hitEffect.setPosition(getPositionX(), getPositionY() - MathUtils.random(50, 75) / ScreenScale.getScale());

		String animation;
		// Type 1 uses active5, type 2 a mirrored active4, and any other type active4.
		if (type == 1) {
			animation = "active5";
		} else if (type == 2) {
			animation = "active4";
			hitEffect.setFlippedHorizontal(true);
		} else {
			animation = "active4";
		}

		hitEffect.playAnimation(animation, 0, new HeroHitRecycleListener(this));

		// A hit cancels the attacking flag.
		attacking = false;

		if (stateListener != null) {
			stateListener.spawnEffects();
		}
	}

	/**
	 * pHoldTime above 0.3 ends the float; -2 (sent by dive and slam) also ends it; any other
	 * negative value is a press and tries a jump; 0 to 0.3 after a successful press switches to
	 * jump2 and floats.
	 */
	@Override
	public void onGesture(float pHoldTime) {
		// Cleared before the guard, so even ignored gestures stop a slam; onSlamTrigger sets
		// slamming only after its onGesture call.
		slamming = false;
		if (attacking || !running) {
			return;
		}
		if (pHoldTime > 0.3f) {
			setWeightless(false);
		} else if (pHoldTime == -2) {
			setWeightless(false);
		} else if (pHoldTime < 0) {
			wantsJump = tryStartRoll();
		} else if (wantsJump) {
			playJump(JUMP_2);
			setWeightless(true);
		}
	}

	public boolean isAlive() {
		return state != STATE_ATTACK && state != STATE_SKILL;
	}

	int comboIndex;
	/**
	 * Smallest y reached in the current jump; CAMERA_HEIGHT means nothing has been tracked yet.
	 */
	float lowestY;
	private float idleTimer;

	/**
	 * Moves next to the enemy for the next combo hit, or ends the combo once the skill is over.
	 * 
	 * @param pEnemy
	 */
	private void comboHit(Enemy pEnemy) {
		int attackPosition = 3;
		target = null;
		// When omni slash is over, the hero goes back to START_X on the ground, running, and keeps
		// its trail only if a shadow clone is active.
		if (!skill3Active) {
			this.attacking = false;
			comboCount = 0;
			running = true;
			airborne = false;

			if (!shadowCloneActive) {
				trailing = false;
			}

			trailInterval = 0.125f;

			stateListener.setSlowMotionFlag(false);
			setPosition(START_X, GROUND_Y);

			verticalVelocity = 0;
			jumpState = STATE_NONE;
			resetToRun();

		} else {
			// Otherwise the count runs 1 to 4 and the hero moves left of the enemy, 200 scaled px
			// for hits 1 and 2, 250 for hit 3 and 300 for hit 4; hit 4 passes attack position 3.
			resetFrameRate();

			this.attacking = true;
			running = false;
			airborne = false;
			comboCount++;

			verticalVelocity = 0;
			jumpState = STATE_NONE;
			if (comboCount > 4) {
				comboCount = 1;
			}
			if (comboCount < 3) {
				setPosition(pEnemy.getX() - 200 / ScreenScale.getScale(), pEnemy.getY());
				attackPosition = comboCount;
			} else if (comboCount == 3) {
				setPosition(pEnemy.getX() - 250 / ScreenScale.getScale(), pEnemy.getY());
				attackPosition = comboCount;
			} else {
				setPosition(pEnemy.getX() - 300 / ScreenScale.getScale(), pEnemy.getY());
			}
			stateListener.setSlowMotionFlag(true);

			trailing = true;
			trailInterval = 0.2f;

			playAnimation("combo_" + comboCount, 0, new ComboStrikeCallback(this, pEnemy, attackPosition));
		}
	}

	/**
	 * Refused while dead, diving or slamming, already attacking, or during a skill; a headstart
	 * skips the combo window but refuses a second attack while the combo is still running.
	 */
	@Override
	public void startAttack() {
		if (state == STATE_ATTACK || state == STATE_NONE) {
			return;
		}

		if (state == STATE_SKILL) {
			return;
		}

		if (health <= 0) {
			return;
		}

		if (diving || slamming) {
			return;
		}

		if (attacking) {
			return;
		}

		if (inCombo) {
			if (megaHeadstartActive || headstartActive) {
				return;
			}
		}

		if (!(megaHeadstartActive || headstartActive)) {
			if (attackTimer < comboWindow) {
				return;
			}
		}

		// Saves the current animation so that it can be resumed after the attack.
		queuedAnim = name;
		queuedListener = listener;
		queuedLoop = repeatsLeft;
		queuedFrameRate = getFrameRate();

		// A landing animation is not resumed; the hero is marked on the ground instead.
		if (name.equals("fall2")) {
			queuedAnim = null;
			queuedListener = null;
			state = STATE_GROUND;
		}

		if (GameData.getInstance().isOnGround()) {
			setFrameRate(getDefaultFrameRate() * GameData.getInstance().getSpeedMultiplier());
		} else {
			resetFrameRate();
		}
		hud.setKnifeEnabled(false);
		attackTimer = 0;

		inCombo = true;

		comboIndex = 0;

		String anim;
		int attackIndex;

		float gap = targetY - mY;
		float maxGap = 6 * verticalVelocity / 24;
		float minGap = verticalVelocity / 24;

		// attack_3 needs the gap to the surface below within (v/24, 6v/24]. For example, v = 600
		// gives (25, 150]. While rising v is negative, so minGap > maxGap and the range is empty.
		if (rolling && gap > minGap && gap <= maxGap) {
			attackIndex = 3;
			anim = "attack_3";
		} else {
			// Otherwise attack_2 or attack1 is chosen with equal chance.
			boolean attackRight = MathUtils.randomBoolean();
			if (attackRight) {
				attackIndex = 2;
				anim = "attack_2";
			} else {
				attackIndex = 1;
				anim = "attack1";
			}
		}

		playAnimation(anim, 0, new AttackListener(this, attackIndex));
	}

	/**
	 * Shadow clone skill: trails clones and heals over time.
	 */
	private void startShadowClone() {
		shadowCloneActive = true;
		trailing = true;
		shadowCloneTimer = 0;
		healTimer = 0;
		SoundManager.play(16);

		// E.g. a 10 s skill gives a 9 s clone with a 10 s shield.
		shadowCloneDuration = getLevelData().getShadowClones().getDuration() - 1;

		hud.startCountdown(TextureLoader.getRegion("skill1.png"), shadowCloneDuration);
		setShielded(true, shadowCloneDuration + 1);
	}

	/**
	 * -1 pauses the ground idle timer until resetIdleIfGrounded or resetToRun sets it to 0.
	 */
	public void resetIdleTimer() {
		idleTimer = -1;
	}

	public void resetIdleIfGrounded() {
		if (state == STATE_GROUND) {
			idleTimer = 0;
		}
	}

	private void endShadowClone() {
		hud.resetHead();

		shadowCloneActive = false;
		trailing = false;
		hud.setSkillsEnabled(true, 0, 2, 1, 3);
		healTimer = 0;
		// Also ends any combo still running.
		inCombo = false;
	}

	// omniSlash skill
	private void startOmniSlash() {
		SoundManager.play(17);
		skill3Active = true;
		skill3Timer = 0;
		// E.g. an 8 s skill gives 7 s of slashing, 5 s of archer boost and an 8 s shield.
		skill3Duration = getLevelData().getOmniSlash().getDuration() - 1;

		if (hud != null) {
			hud.startCountdown(TextureLoader.getRegion("skill3.png"), skill3Duration);

		}

		if (movementListener != null) {
			movementListener.boostArchers(skill3Duration - 2);
		}

		setShielded(true, skill3Duration + 1);
	}

	// short omniSlash without hud timer
	public void startShortOmniSlash() {
		// Leaves state, sound and HUD unchanged and lasts 1.5 s with a 2.5 s shield.
		skill3Active = true;
		skill3Timer = 0;
		skill3Duration = 1.5f;
		setShielded(true, skill3Duration + 1);
	}

	private void endOmniSlash() {
		hud.resetHead();
		// Makes the energy bar follow height again.
		energyFull = true;

		skill3Active = false;
		hud.setSkillsEnabled(true, 0, 2, 1, 3);
		inCombo = false;
	}

	/**
	 * Blade fury: bounces up and down while smashing enemies and arrows nearby.
	 */
	private void startBladeFury() {
		SoundManager.play(18);

		// skill4Hit is set on every path below, so the next update starts the first step with
		// slamDown.
		skill4Ready = false;

		skill4Flag = true;

		skill4Active = true;
		skill4Timer = 0;

		running = false;

		skill4Duration = getLevelData().getBladeFury().getDuration() - 1;

		if (hud != null) {
			hud.startCountdown(TextureLoader.getRegion("skill4.png"), skill4Duration);
		}

		if (movementListener != null) {
			movementListener.boostArchers(skill4Duration - 2);
		}

		rollCount = 0;

		setFrameRate(getDefaultFrameRate() * 1.1f);
		playAnimation("skill_3");

		GameData.getInstance().setBladeFury(true);
		clearEntityModifiers();

		// Over a bridge the first step always rises.
		for (Bridge bridge : BridgeManager.getInstance().getActiveBridges()) {
			if (bridge.containsX(mX)) {
				skill4Direct = true;
				skill4Hit = true;
				setShielded(true, skill4Duration + 1);
				return;
			}
		}

		// Otherwise a rising or still hero rises first, and a falling one drops to the surface
		// first.
		if (verticalVelocity <= 0) {
			skill4Direct = true;
			skill4Hit = true;
		} else {
			skill4Direct = false;
			skill4Hit = true;
		}

		setShielded(true, skill4Duration + 1);
	}

	/**
	 * Ends blade fury and any attack or dive, re-enables the skills and returns to running; omni
	 * slash and shadow clone flags are left as they are.
	 */
	final void resetAfterHit() {
		hud.resetHead();
		verticalVelocity = 0;

		diving = false;
		slamming = false;
		skill4Ready = false;
		skill4Active = false;
		attacking = false;
		inCombo = false;

		running = true;

		hud.setSkillsEnabled(true, 0, 2, 1, 3);
		GameData.getInstance().setBladeFury(false);
		resetToRun();
	}

	/**
	 * Unlike skills 2 and 3, the state is left as it is, so gravity and landing keep working
	 * during the shadow clone.
	 */
	@Override
	public void useSkill1() {
		if (state == STATE_ATTACK || state == STATE_NONE) {
			return;
		}

		if (state == STATE_SKILL) {
			return;
		}

		if (health <= 0) {
			return;
		}

		GameSession.getInstance().onSkillUsed(1);
		hud.setSkillsEnabled(false, 3, 2);
		startShadowClone();
	}

	@Override
	public void useSkill2() {
		if (state == STATE_ATTACK || state == STATE_NONE) {
			return;
		}

		if (state == STATE_SKILL) {
			return;
		}

		if (health <= 0) {
			return;
		}

		GameSession.getInstance().onSkillUsed(2);
		// STATE_SKILL blocks other skills and attacks until the state changes again.
		state = STATE_SKILL;
		hud.setSkillsEnabled(false, 0, 3, 1);

		startOmniSlash();
	}

	@Override
	public void useSkill3() {
		if (state == STATE_ATTACK || state == STATE_NONE) {
			return;
		}

		if (state == STATE_SKILL) {
			return;
		}

		if (health <= 0) {
			return;
		}

		GameSession.getInstance().onSkillUsed(3);
		state = STATE_SKILL;
		hud.setSkillsEnabled(false, 0, 2, 1);

		startBladeFury();
	}

	/**
	 * Dives to the first house under the hero whose roof is below the touch, or to the ground.
	 * Nothing happens while over a bridge.
	 */
	@Override
	public void onDiveTrigger(float pTouchY) {
		// The local targetY hides the field, so the target for startAttack is left unchanged.
		float startX = mX;

		float targetY = GROUND_Y;

		for (ObstacleSprite house : HouseManager.getInstance().getUsedHouses()) {
			// For a house whose kind is not 0 and is under the hero, a touch above its roof keeps
			// the ground target; for kind 0, a touch at or above the roof picks its base. The
			// first match ends the loop.
			if (house.getKind() != 0) {
				if (!house.isInside(startX) || !(pTouchY < house.getSpawnY())) {
					continue;
				}
				targetY = GROUND_Y;
			} else {
				if (!house.isInside(startX)) {
					continue;
				}
				float houseY = house.getSpawnY();
				float baseY = house.getBaseY();

				if (!(pTouchY <= houseY)) {
					continue;
				}
				targetY = baseY;
			}
			break;
		}

		for (Bridge bridge : BridgeManager.getInstance().getActiveBridges()) {
			if (bridge.containsX(startX)) {
				return;
			}
		}

		// GROUND_Y and house bases are positive, so the dive starts unless a bridge stopped it;
		// onGesture(-2) ends any float first.
		if (targetY > 0) {
			playAnimation("blur");
			onGesture(-2);
			diving = true;
			verticalVelocity = 0;
			forcedY = targetY;
		}
	}

	/**
	 * A negative target means nothing was found. Type 0 houses use isInsideTrimmed, the others isInside.
	 * A touch below the base picks the base; a touch between roof and base picks the roof. Returns
	 * whether a slam started.
	 */
	@Override
	public boolean onSlamTrigger(float pTouchY) {
		float startX = mX;
		// Stays at this negative value when no house matches, which makes the method return false.
		float targetY = -100 / ScreenScale.getScale();

		Iterator<ObstacleSprite> iterator = HouseManager.getInstance().getUsedHouses().iterator();
		ObstacleSprite house;
		while (true) {
			if (!iterator.hasNext()) {
				house = null;
				break;
			}
			house = iterator.next();
			if (house.getKind() != 0) {
				if (!house.isInside(startX)) {
					continue;
				}
				float pointY = house.getSpawnY();
				if (!(pTouchY > pointY)) {
					continue;
				}
				targetY = pointY;
			} else {
				if (!house.isInsideTrimmed(startX)) {
					continue;
				}
				float pointY = house.getSpawnY();
				float baseY = house.getBaseY();
				// Example with y growing down, roof 300 and base 500: a touch at 600 picks 500, a
				// touch at 400 picks 300, and a touch at 200 skips the house.
				if (pTouchY > baseY) {
					targetY = baseY;
				} else {
					if (!(pTouchY <= baseY) || !(pTouchY > pointY)) {
						continue;
					}
					targetY = pointY;
				}
			}
			break;
		}

		if (targetY > 0) {
			// The session gets the landing when the slam starts, not when the hero arrives.
			GameSession.getInstance().onLanding(house, targetY);

			playAnimation("blur");
			onGesture(-2);
			slamming = true;
			verticalVelocity = 0;
			forcedY = targetY;

			return true;
		}

		return false;
	}

	/**
	 * Rolls back in along a curve from the left edge to the start position.
	 */
	public void bounceBack() {
		slamming = false;
		// STATE_NONE stops the physics block while the curve runs.
		state = STATE_NONE;
		setFrameRate(getDefaultFrameRate() * 1.75f);
		playAnimation("roll", -1);
		clearEntityModifiers();
		hud.useVisibleSkills();

		// After 1 s StepModifierListener is called; the 2 s curve starts off-screen left at y 50
		// (scaled), bends through (START_X, 50) and eases in to (START_X, GROUND_Y).
		registerEntityModifier(new DelayModifier(1.0f, new StepModifierListener(this)));
		registerEntityModifier(new QuadraticBezierCurveMoveModifier(2.0f, //
				-getFrameWidth(), //
				50 / ScreenScale.getScale(), //
				START_X, //
				50 / ScreenScale.getScale(), //
				START_X, //
				GROUND_Y, //
				EaseQuintIn.getInstance(), //
				new FallModifierListener(this)//
				));
	}

	@Override
	public void applyUpgrade(Upgrade pUpgrade) {
		// A null upgrade means revive.
		if (pUpgrade == null) {
			stateListener.onRevive();
		} else {
			GameSession.getInstance().onUpgradeUsed(pUpgrade.getPrefId());
			// Ids 0 to 4 apply an effect; any other id is only reported to the session.
			switch (pUpgrade.getPrefId()) {
			case 0:
				// The countdown shows 8 s while the headstart's shield lasts 9 s.
				hud.startCountdown(TextureLoader.getRegion("headstart.png"), HEADSTART_DURATION);
				hud.setSkillsEnabled(false, 0, 2, 1, 3);
				activateHeadstart();
				break;
			case 1:
				hud.startCountdown(TextureLoader.getRegion("mega_headstart.png"), MEGA_HEADSTART_DURATION);
				hud.setSkillsEnabled(false, 0, 2, 1, 3);
				activateMegaHeadstart();
				break;
			case 2:
				activateSlowMotion();
				break;
			case 3:
				boosted = true;
				break;
			case 4:
				hud.updateCooldowns(0.2f);
				break;
			}
		}
	}

	public void slamDown() {
		skill4Hit = false;
		// Each step is 0.0025 s shorter, floored at 0.3 s: step 10 lasts 0.35 s and from step 30
		// on every step lasts 0.3 s.
		float stepDuration = 0.375f - 0.0025f * rollCount;
		stepDuration = stepDuration < 0.3f ? 0.3f : stepDuration;
		rollCount++;

		// A direct step rises 300 scaled pixels with ease-out and ends in HeroModifierListener.
		if (skill4Direct) {
			clearEntityModifiers();
			registerEntityModifier(new MoveYModifier(stepDuration, //
					getY(), //
					getY() - 300 / ScreenScale.getScale(), //
					new HeroModifierListener(this), //
					EaseQuadOut.getInstance() //
					));
		} else {
			float tY = GROUND_Y;

			// The bridge is sampled at mX plus one step's travel at the game speed, not at the
			// hero's current x.
			float pX = mX + stepDuration * GameData.getInstance().getSpeed();

			for (Bridge bridge : BridgeManager.getInstance().getActiveBridges()) {
				if (bridge.containsX(pX)) {
					tY = bridge.heightAt(pX);
					break;
				}
			}

			// The drop time scales with distance, so 300 scaled pixels take one step; e.g. at
			// scale 1 a 150 px drop with a 0.35 s step takes 0.175 s.
			float duration = (tY - getY()) * stepDuration * ScreenScale.getScale() / 300;

			clearEntityModifiers();
			registerEntityModifier(new MoveYModifier(duration, //
					getY(), //
					tY, //
					new ActivateEffectListener(this), //
					EaseQuadIn.getInstance() //
					));
		}

	}

	/**
	 * Works in unscaled units; e.g. y 100 gives (200 - 100) / 2 = 50, y 20 gives 30 / 4 + 75 =
	 * 82.5, y above 200 gives 0, and both pieces meet at 75 for y 50.
	 */
	public void updateEnergyFromHeight() {
		float y = mY * ScreenScale.getScale();
		if (energyFull) {
			if (y > 50) {
				if (y <= 200) {
					energyLevel = ((200 - y) / 2) / ScreenScale.getScale();
				} else {
					energyLevel = 0;
				}
			} else if (y > 0) {
				// A y of 0 or less leaves the last level but still pushes it to the bar.
				energyLevel = ((50 - y) / 4 + 75) / ScreenScale.getScale();
			}

			energyBar.setLevel(energyLevel);
		}
	}

	/**
	 * The same curve as updateEnergyFromHeight, peaking at 350. Past 350 the flag clears and the
	 * bar stops following.
	 */
	public void updateEnergyBar() {
		// E.g. y 200 gives (350 - 200) / 2 = 75 and y 50 gives 150 from both pieces; y above 350
		// sets the level to 0 and stops the bar from following until startBladeFury sets the flag
		// again.
		float y = mY * ScreenScale.getScale();
		if (skill4Flag) {
			if (y > 50) {
				if (y <= 350) {
					energyLevel = ((350 - y) / 2) / ScreenScale.getScale();
				} else {
					skill4Flag = false;
					energyLevel = 0;
				}
			} else if (y > 0) {
				energyLevel = ((50 - y) / 4 + 150) / ScreenScale.getScale();
			}

			energyBar.setLevel(energyLevel);
		}
	}
}
