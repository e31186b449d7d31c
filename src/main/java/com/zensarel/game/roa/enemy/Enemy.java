/*
 * Drives one pooled enemy. Each frame it checks whether the hero is close enough to start its
 * single attack, takes hits, picks a death animation, and launches aimed projectiles for the
 * ranged types. EnemyManager supplies the hero through getOwner and takes instances back through
 * recycle. init must run with a StageSpec before each reuse, since it restores damage, health,
 * ranges and the boost and rage flags. attack and attackSpecial set STATE_ATTACK directly and pass
 * the previous state to their animation callback. takeDamage stores shotHeight, which setState
 * later reads to choose a death animation.
 */
package com.zensarel.game.roa.enemy;

import com.badlogic.gdx.math.MathUtils;
import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.MainActivity;
import com.zensarel.game.roa.obstacle.Obstacle;
import com.zensarel.game.roa.menu.TutorialScene;
import com.zensarel.game.roa.pool.ArrowManager;
import com.zensarel.game.roa.pool.EffectManager;
import com.zensarel.game.roa.pool.EnemyManager;
import com.zensarel.game.roa.session.GameSession;
import com.zensarel.game.roa.util.SoundManager;
import com.zensarel.game.roa.util.TextureLoader;
import com.zensarel.game.roa.skills.GameData;
import com.zensarel.game.roa.skills.StageSpec;
import com.zensarel.game.roa.entity.AnimatedComposite;
import com.zensarel.game.roa.entity.EntityPool;

import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

/**
 * Enemy that starts an attack once the hero comes within range. Types 2 and 4 fire projectiles
 * (kunai and arrow). All other types deal damage directly on a late frame of the attack animation.
 */
public class Enemy extends AnimatedComposite {
	/**
	 * These are plain ints compared with ==; setState switches on them and does nothing for any
	 * other value.
	 */
	public static final int STATE_IDLE = 0;
	public static final int STATE_DIE = 1;
	public static final int STATE_ATTACK = 2;
	public static final int STATE_RETURN = 3;

	/**
	 * Shared by every instance. The constructor overwrites these unscaled values with scaled ones.
	 */
	public static float[] SPAWN_OFFSETS = 
			{ 385, 230, 180, 180, 180, 250 };
	
	/**
	 * Kept from the last init; in this class only init reads it, copying its values into the
	 * fields below.
	 */
	private StageSpec config;
	/**
	 * Set through setTag. Types 2 and 4 take the ranged branch in onManagedUpdate and the extra
	 * boost range, and type 5 changes hit heights and the death pick.
	 */
	int type;
	/**
	 * Copied from the StageSpec by init. It sets a spawned projectile's lives, and the tutorial
	 * branch can overwrite it.
	 */
	int damage;
	/**
	 * Counts down in takeDamage; at 0 or below the enemy dies.
	 */
	private int health;
	/**
	 * Height of the last hit above the enemy's Y, already divided by the scale.
	 */
	private float shotHeight;
	int state;
	private boolean attacking;
	boolean hasShot;
	/**
	 * Read only by setState when it chooses the death animation.
	 */
	private boolean enraged;
	/**
	 * Ranged types compare distance against this times the speed ratio. Melee types add its gap
	 * over attackRadius. setBoosted raises it.
	 */
	int detectRange;
	/**
	 * The part of the melee trigger distance that grows with game speed.
	 */
	private int attackRadius;
	/**
	 * Sends ranged types to attackSpecial and raises projectile lives; set by setBoosted and
	 * cleared by init.
	 */
	boolean boosted;

	/**
	 * Collision quads in scaled units. At scale 2 the arrow is 12.5 by 7.5.
	 */
	private float[] arrowVertices = { 0, 0, 25f / ScreenScale.getScale(), 0,
			25f / ScreenScale.getScale(), 15f / ScreenScale.getScale(), 0,
			15f / ScreenScale.getScale() };
	/**
	 * Corners in drawing order. Before scaling, the kunai quad spans x 12 to 50, so it starts
	 * inset from the sprite origin.
	 */
	private float[] kunaiVertices = { 12f / ScreenScale.getScale(),
			7f / ScreenScale.getScale(), 50f / ScreenScale.getScale(),
			7f / ScreenScale.getScale(), 50f / ScreenScale.getScale(),
			18f / ScreenScale.getScale(), 12f / ScreenScale.getScale(),
			8f / ScreenScale.getScale() };
	/**
	 * Largest vertical gap to the hero that still lets a melee type attack; 80 at scale 2.
	 */
	private float meleeRange = 160f / ScreenScale.getScale();
	float attackRange = 80f / ScreenScale.getScale();

	/**
	 * At scale 2 the offsets become 192.5, 115, 90, 90, 90 and 125.
	 */
	public Enemy(EntityPool parent) {
		super(parent);
		// Each entry is rewritten from a literal, so constructing many enemies does not keep
		// shrinking the offsets.
		SPAWN_OFFSETS[0] = 385 / ScreenScale.getScale();
		SPAWN_OFFSETS[1] = 230 / ScreenScale.getScale();
		SPAWN_OFFSETS[2] = 180 / ScreenScale.getScale();
		SPAWN_OFFSETS[3] = 180 / ScreenScale.getScale();
		SPAWN_OFFSETS[4] = 180 / ScreenScale.getScale();
		SPAWN_OFFSETS[5] = 250 / ScreenScale.getScale();
		// -1 matches none of the STATE_ constants, so the first setState call always takes effect.
		// recycle() restores this value.
		state = -1;
	}

	/**
	 * The tag is the enemy type, so getTag and the type field always agree.
	 */
	@Override
	public void setTag(int type) {
		this.type = type;
	}

	@Override
	public int getTag() {
		return type;
	}

	public void setEnraged(boolean isEnraged) {
		enraged = isEnraged;
	}
	/**
	 * It leaves state alone; the constructor or recycle has already set it to -1.
	 */
	public void init(StageSpec config) {
		this.config = config;
		// Resetting detectRange here also undoes any earlier setBoosted increase.
		damage = config.getDamage();
		health = config.getHealth();
		attacking = false;
		hasShot = false;
		enraged = false;
		// Drops the boost colour loop so a pooled instance does not keep its tint.
		clearEntityModifiers();
		attackRadius = this.config.getAttackRadius();
		detectRange = this.config.getDetectRange();
		boosted = false;
	}
	/**
	 * Runs once per frame: first the off-screen check, then the attack trigger.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// An enemy more than half a camera width left of zero is recycled. It counts as escaped
		// only if it was not already dying.
		if (mX + RGame.CAMERA_WIDTH * 0.5f < 0) {
			if (state != STATE_DIE) {
				GameSession.getInstance().onEnemyEscaped();
			}
			EnemyManager.getInstance().recycle(this);
		}
		// Only init clears attacking, so each spawn starts at most one attack.
		if (!attacking && state != STATE_DIE) {
			// Positive distance means the enemy is to the right of the hero. Zero or negative
			// never triggers an attack.
			float distance = getPositionX()
					- EnemyManager.getInstance().getOwner().getPositionX();
			// Non-ranged types also require the hero to be within meleeRange vertically.
			if (type != 2 && type != 4) {
				float height = Math.abs(getPositionY()
						- EnemyManager.getInstance().getOwner()
								.getPositionY());
				// Only attackRadius scales with speed; the gap up to detectRange stays fixed.
				// Example: radius 100, detect 150, ratio 1.5 gives 150 + 50 = 200.
				float radius = attackRadius * GameData
						.getInstance().getSpeedRatio() + (detectRange - attackRadius);
				// At scale 2 meleeRange is 80, so a hero 90 units higher is out of reach even when
				// the horizontal distance fits.
				if (height < meleeRange && distance < radius && distance > 0) {
					attack();
				}
				// The tutorial hints use the same horizontal window but ignore the vertical gap.
				TutorialScene tuts = TutorialScene.getInstance();
				if (distance < radius && distance > 0 && tuts.isActive()) {
					// A hint is shown only while no hint sprite is visible, so the step is not
					// reshown every frame.
					if (tuts.getStep() == 5
							&& !tuts.getHintSprite().isVisible()) {
						tuts.showStep(5);
					} else if (tuts.getStep() == 10
							&& !tuts.getHintSprite().isVisible()) {
						// This negative damage is passed unchanged to hero.takeDamage by
						// AttackCallback.
						damage = -10;
						tuts.showStep(10);
					}
				}
			} else {
				// Ranged types check horizontal distance only, and scale the whole detectRange by
				// the speed ratio.
				if (distance < detectRange * GameData.getInstance().getSpeedRatio() && distance > 0) {
					// Boosted ranged enemies use the special attack, which plays the same
					// animation with a different callback.
					if (boosted) {
						attackSpecial();
					} else {
						attack();
					}
				} 
			}
		}
	}

	/**
	 * Passing false only clears the flag; the raised detectRange and the tint stay until init.
	 */
	public void setBoosted(boolean boosted) {
		this.boosted = boosted;
		if (this.boosted) {
			// Integer division by the truncated scale. Scale 1.5 truncates to 1 and adds 120;
			// scale 2 adds 60. Each call with true adds again, until init resets the value.
			detectRange += 120 / ((int) ScreenScale.getScale()); 
			// Ranged types get both increases: at scale 2 that is 60 + 120 = 180.
			if (type == 2 || type == 4) {
				detectRange += 240 / ((int) ScreenScale.getScale()); 
			} 
			// Cleared first so the looping tint does not stack on earlier modifiers.
			clearEntityModifiers();
			
			// Each cycle takes 0.6 s: green and blue fall to 0.3 and rise back, pulsing the sprite
			// red.
			registerEntityModifier(new LoopEntityModifier(
						new SequenceEntityModifier(
								new ColorModifier(0.3f, 1, 1, 1, 0.3f, 1, 0.3f),
								new ColorModifier(0.3f, 1, 1, 0.3f, 1, 0.3f, 1))));
		}
	}

	public boolean isBoosted() {
		return boosted;
	}
	
	/**
	 * Acts only on a change, so repeating the current state does not restart its animation.
	 * STATE_ATTACK only resets timing; attack() starts the animation itself.
	 */
	public void setState(int newState) {
		// STATE_IDLE and STATE_RETURN play the same idle animation; only the state value tells
		// them apart.
		if (state != newState) {
			state = newState;
			switch (state) {
			case STATE_ATTACK:
				resetFrameRate();
				break;
			case STATE_IDLE:
				resetFrameRate();
				playAnimation("idle");
				break;
			case STATE_DIE:
				// die2 is used only when the animation exists. An enraged enemy always gets it.
				// Type 5 gets it when the last hit was low (shotHeight under 70 / scale). Other
				// types get it half the time.
				String animName = "die1";
				if (hasAnimation("die2")) {
					if (enraged) {
						animName = "die2";
					} else {
						if (type == 5) {
							// At scale 2 the cut-off is 35. The low band 45 to 60 becomes 22.5 to
							// 30 and the high band becomes 40 to 47.5, so the band alone decides.
							if (shotHeight < 70 / ScreenScale.getScale()) {
								animName = "die2";
							}
						} else if (MathUtils.randomBoolean()) {
							animName = "die2";
						}
					}
				}
				resetFrameRate(); 
				playAnimation(animName, 0, new DeathCallback(this));
				break;
			case STATE_RETURN:
				resetFrameRate();
				playAnimation("idle");
				break;
			}
		}
	}
	
	/**
	 * Hits on a dying enemy are dropped. Every accepted hit spawns a hit effect, including the
	 * killing one.
	 */
	public void takeDamage(int damage, int shotIndex) {
		if (state != STATE_DIE && health >= 0) {
			health -= damage;
			
			AnimatedComposite effect = EffectManager
					.getInstance().spawn(EffectManager.TYPE_EFFECT1);
			// Hit height in unscaled pixels; it is divided by the scale below. Type 5 picks a high
			// or a low band, and setState later uses this to choose the death animation.
			shotHeight = MathUtils.random(75, 90);
			if (type == 5) {
				if (MathUtils.randomBoolean()) {
					shotHeight = MathUtils.random(80, 95);
				} else {
					shotHeight = MathUtils.random(45, 60);
				}
			}
			// Example: 80 at scale 2 places the effect 40 units lower in Y than the enemy.
			shotHeight /= ScreenScale.getScale();
			effect.setPosition(getPositionX(), getPositionY() - shotHeight);
			// shotIndex 2 plays active1, 3 plays active2, and any other value plays active3.
			effect.playAnimation(shotIndex == 2 ? "active1"
					: shotIndex == 3 ? "active2" : "active3", 0, new ShotReleaseCallback(this));
			// The effect drifts left at the current game speed.
			effect.setVelocityX(-GameData.getInstance().getSpeed());
			if (health <= 0) {
				// The kill is reported before setState, so GameData still sees the enemy in its
				// earlier state.
				GameData.getInstance().onEnemyKilled(this);
				setState(STATE_DIE);
				// Sounds are picked uniformly, so repeated ids weigh more. Id 21 has 6 chances in
				// 11.
				int[] ids = { 6, 7, 22, 22, 22, 21, 21, 21, 21, 21, 21 };
				SoundManager.playSound(ids[MathUtils.random(0,
						ids.length - 1)]);
			}
		}
	}

	/**
	 * Also true for -1, the state before the first setState.
	 */
	public boolean isAlive() {
		return state != STATE_DIE;
	}

	/**
	 * The reset lets the next setState after reuse take effect even with the same state as before.
	 */
	@Override
	public void recycle() {
		super.recycle();
		state = -1;
	}

	/**
	 * prevState is captured before the switch so the callback can restore idle or return.
	 */
	public void attack() {
		// Sets state directly rather than through setState, so no idle animation interrupts and
		// the old value can be handed to the callback.
		attacking = true;
		int prevState = state;
		state = STATE_ATTACK;
		resetFrameRate();
		playAnimation("attack", 0, new AttackCallback(this, prevState));
	}

	/**
	 * Reached only from onManagedUpdate, for boosted enemies of type 2 or 4.
	 */
	private void attackSpecial() {
		attacking = true;
		int prevState = state;
		state = STATE_ATTACK;
		if (type == 4) {
			// The type 4 special attack runs at 1.5 times the frame rate. FollowUpCallback
			// resets it.
			setFrameRate(getFrameRate() * 1.5f);
		} else {
			resetFrameRate();
		}
		playAnimation("attack", 0, new ReattackCallback(this, prevState));
	}
	
	public int getDamage() {
		return damage;
	}

	/**
	 * Lives equal damage, or ceil(damage × 2.5) when boosted. Damage 3 gives 8.
	 */
	final void shootArrow() {
		// The hero is read from the EnemyManager owner at the moment of firing.
		final HeroCharacter hero = EnemyManager.getInstance().getOwner();
		Obstacle obs = ArrowManager.getInstance().spawn();
		if (boosted) {
			// ceil keeps the boosted lives at or above 2.5 times damage: damage 1 gives 3.
			obs.setLives((int) Math.ceil((damage * 2.5f)));
		} else {
			obs.setLives(damage);
		}
		obs.setRegion(TextureLoader.getRegion("e6_arrow.png"));
		obs.setRotationCenter(obs.getWidth() * 0.5f,
				obs.getHeight() * 0.5f);
		obs.setVertices(arrowVertices);
		// Fired from the enemy's x and half a frame height above its y.
		float shootX = getX();
		float shootY = getY() - getFrameHeight() / 2;
		// The aim leads the hero by speed times the vertical gap over camera height. Speed 400
		// with half a camera height of gap gives 200 ahead.
		float targetShootY = hero.getY()
				- hero.getFrameHeight() * 0.5f;
		// aim ahead of the hero to make up for the scrolling speed
		float angle = org.andengine.util.math.MathUtils.radToDeg(MathUtils
				.atan2(targetShootY - shootY, hero.getX()
						+ (GameData.getInstance().getSpeed() * (Math
								.abs(shootY - targetShootY) / MainActivity.CAMERA_HEIGHT))
						- shootX));
		// The +180 flips the sprite. Negating flightSpeed below cancels the flip, so the projectile
		// still travels toward the hero at flightSpeed.
		angle += 180;
		obs.setPosition(shootX, shootY);
		obs.setRotation(angle);
		obs.setAngle(angle);
		// Scroll speed is also subtracted so the projectile moves with the scrolling world.
		final float vx = -Obstacle.flightSpeed
				* MathUtils.cosDeg(angle) - GameData.getInstance()
				.getSpeed();
		// Example: a target level with the shooter and to the left gives atan2 180, flipped to
		// 360. cos is 1 and sin is 0, so the velocity is (-flightSpeed - speed, 0).
		final float vy = (-Obstacle.flightSpeed);
		obs.setVelocity(vx,
				MathUtils.sinDeg(angle) * vy);
	}

	/**
	 * Same aim and velocity as shootArrow; only the texture and collision quad differ.
	 */
	final void throwKunai() {
		// The aim and velocity code is duplicated from shootArrow, so a change to either has to be
		// made in both.
		final HeroCharacter hero = EnemyManager.getInstance().getOwner();
		Obstacle obs = ArrowManager.getInstance().spawn();
		if (boosted) {
			obs.setLives((int) Math.ceil((damage * 2.5f)));
		} else {
			obs.setLives(damage);
		}
		obs.setRegion(TextureLoader.getRegion("kunai.png"));
		obs.setRotationCenter(obs.getWidth() * 0.5f,
				obs.getHeight() * 0.5f);
		obs.setVertices(kunaiVertices);
		float shootX = getX();
		float shootY = getY() - getFrameHeight() / 2;
		float targetShootY = hero.getY()
				- hero.getFrameHeight() * 0.5f;
		// aim ahead of the hero to make up for the scrolling speed
		float angle = org.andengine.util.math.MathUtils.radToDeg(MathUtils
				.atan2(targetShootY - shootY, hero.getX()
						+ (GameData.getInstance().getSpeed() * (Math
								.abs(shootY - targetShootY) / MainActivity.CAMERA_HEIGHT))
						- shootX));
		angle += 180;
		obs.setPosition(shootX, shootY);
		obs.setRotation(angle);
		obs.setAngle(angle);
		final float vx = -Obstacle.flightSpeed
				* MathUtils.cosDeg(angle) - GameData.getInstance()
				.getSpeed();
		final float vy = (-Obstacle.flightSpeed);
		obs.setVelocity(vx,
				MathUtils.sinDeg(angle) * vy);
	}
}
