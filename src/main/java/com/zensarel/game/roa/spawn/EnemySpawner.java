/*
 * Runs the spawning for a side-scrolling run as a per-frame update handler: ground enemies, houses
 * and bridges carrying archers, and background stones. Three queues feed it. groundQueue times the
 * next ground enemy, spawnQueue times the next house or bridge wave, and airQueue supplies the
 * enemy type placed on that house or bridge; each is refilled as its head is consumed. Timers
 * advance by elapsed time scaled by game speed and screen scale, and every 4 scaled units
 * advanceLevel shortens delays and raises the chances the spawn methods read. Updates do nothing
 * until reset sets the state to 3, fetches GameData and seeds the queues.
 */
package com.zensarel.game.roa.spawn;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.enemy.Enemy;
import com.zensarel.game.roa.enemy.HeroCharacter;
import com.zensarel.game.roa.enemy.Bridge;
import com.zensarel.game.roa.enemy.ObstacleSprite;
import com.zensarel.game.roa.enemy.OffscreenRecycleSprite;
import com.zensarel.game.roa.pool.EnemyManager;
import com.zensarel.game.roa.pool.HouseManager;
import com.zensarel.game.roa.pool.LeaderboardManager;
import com.zensarel.game.roa.pool.BridgeManager;
import com.zensarel.game.roa.pool.StoneManager;
import com.zensarel.game.roa.skills.GameData;
import com.zensarel.game.roa.skills.StageSpec;

import org.andengine.engine.handler.IUpdateHandler;

public class EnemySpawner implements IUpdateHandler {

	/**
	 * Base ground delay per lane, in scaled time. reset copies the first six into laneDelays, and
	 * advanceLevel lowers each toward the matching MIN_DELAYS entry.
	 */
	public static final float[] MAX_DELAYS = { 2.6f, 2.6f, 2.6f,  2.6f, 2.6f, 2.6f, 6, 7.5f };

	public static final float[] MIN_DELAYS = { 1.5f, 1.5f, 1.5f,  1.5f, 1.5f, 1.5f, 2, 2.5f };

	/**
	 * Index 0 bounds the gap before a house wave and index 1 the gap before a bridge wave; a new
	 * gap is rolled between these bounds after each use.
	 */
	public static final float[] GAP_MAX = { 6f, 6f };

	public static final float[] GAP_MIN = {  2.5f, 2.5f };

	public static final int TYPE_FLYING = 3;
	public static final int TYPE_BOSS = 4;
	public static final int TYPE_SMALL = 0;
	public static final int TYPE_MEDIUM = 1;
	public static final int TYPE_LARGE = 2;
	/**
	 * A spawnQueue entry with this lane means a bridge wave rather than a house of that type.
	 */
	public static final int FLYING_LANE = 5;
	public static final int MAX_TYPE = 5;

	public static final int STATE_IDLE = 0;
	public static final int STATE_ACTIVE = 1;
	public static final int STATE_DONE = 2;
	
	/**
	 * delay is the scaled time that must pass, counted from the previous spawn out of the same
	 * queue, before this entry fires.
	 */
	public class SpawnEntry {
		public int lane; // enemy or house type
		public float delay;

		/**
		 * Passed to createEnemy as the spawn point for ground entries. Left at zero, they send the
		 * enemy to the off-screen ground spawn.
		 */
		public float offsetX;
		public float offsetY;

		public SpawnEntry(int lane, float delay) {
			this.lane = lane;
			this.delay = delay;
		}
	}

	private float[] laneDelays = new float[] { 0, 0, 0, 0, 0, 0 };
	/**
	 * Gap waiting to be used for the next wave of each kind, indexed like GAP_MIN and GAP_MAX.
	 */
	private float[] gapTimers = new float[] { 0, 0 };
	/**
	 * Cumulative thresholds over 0..99 read by pickLane. Index 5 is only ever set to 100, so a
	 * roll stops there at the latest.
	 */
	private float[] laneWeights = new float[] { 100, 100, 100, 100, 100, 100 };
	private int baseChance = 0, pairChance = 0, bonusChance = 0;
	/**
	 * Percent chance that createEnemy boosts an enemy it creates.
	 */
	private int flyChance;

	/**
	 * Set after a boosted enemy, so the next enemy created skips the boost roll.
	 */
	private boolean alternate;

	private Array<SpawnEntry> groundQueue = new Array<>();
	private Array<SpawnEntry> airQueue = new Array<>();
	private Array<SpawnEntry> spawnQueue = new Array<>();

	private int state = STATE_IDLE;

	/**
	 * Scaled time since the last house or bridge wave, compared with the head of spawnQueue.
	 */
	private float queueTimer;

	private int level = 0;

	private boolean pauseSpawns;

	private GameData stage;

	/**
	 * Scaled time toward the next level; 4 units raise the level by one.
	 */
	private float waveTimer;
	
	private boolean freezeActive;
	private float freezeDuration;
	private float freezeElapsed;
	
	private boolean slowActive;
	private float slowDuration;
	private float slowElapsed;

	/**
	 * onUpdate only works while the state is 3. Any other value stops spawning, stones and level
	 * growth.
	 */
	public void setState(int state) {
		this.state = state;
	}
	
	

	/**
	 * Duration is counted in real seconds by onUpdate. Zero or less cancels a running freeze.
	 */
	public void startFreeze(float duration) {
		
		if(duration>0){

			this.freezeDuration = duration;
			this.freezeActive = true;
			this.freezeElapsed = 0;
		}else{
			this.freezeActive = false;
			this.freezeDuration = 0;
			this.freezeElapsed = 0;
		}
			
	}
	/**
	 * Same rule as startFreeze. While active, archers appear more often, pairs more often, and
	 * ground delays are fixed at 1.1.
	 */
	public void startSlow(float duration) {
		if(duration>0){
		this.slowActive = true;
		this.slowDuration = duration;
		this.slowElapsed = 0;
		}else{
			this.slowActive = false;
			this.slowDuration = 0;
			this.slowElapsed = 0;
		}
	}

	/**
	 * Each frame with the state at 3, the scaled timers advance, then ground spawns, house and
	 * bridge waves and stones are checked against them.
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) {

		switch (state) {
		case 3: // running
			// Example: speed 500, scale 1 and a frame of 0.016 s give 0.016, so scaled time
			// matches real time; doubling the speed halves every delay in real time.
			float timeScale = GameData.getInstance().getSpeed()
			* pSecondsElapsed * ScreenScale.getScale() / 500f;
			// Advance all timers by the scaled elapsed time
			waveTimer += timeScale;
			stoneTimer += timeScale;
			laneTimer += timeScale;
			queueTimer += timeScale;
			// --- Level progression ---
			if (waveTimer >= 4f) {
				// On a level-up frame, the spawn checks and the freeze and slow timers are
				// skipped, but the stone check below still runs.
				waveTimer = 0;
				advanceLevel();
			} else {

				// --- Ground spawns: countdown for next queued entry ---
				if(freezeActive){
					// The freeze runs on real seconds and ends once elapsed exceeds its duration.
					// laneTimer keeps growing meanwhile, so an overdue ground entry fires on the
					// first tick after the freeze.
					freezeElapsed += pSecondsElapsed;
					if(freezeElapsed > freezeDuration){
						freezeActive = false;
						freezeElapsed = 0;
						freezeDuration = 0;
					}
				}else{
					
					// createEnemy returns null when the spot is under a bridge. The entry is still
					// dispatched and laneTimer reset, so that spawn is dropped, not retried.
					SpawnEntry groundEntry = peekGround();
					if (groundEntry != null && laneTimer >= groundEntry.delay) {
	
						// Create the ground enemy
						createEnemy(groundEntry.lane, groundEntry.offsetX, groundEntry.offsetY);
	
						// Remove from ground queue and reset timer
						dispatchGround();
						laneTimer = 0;
					}
				
				}
				
				if(slowActive){
					slowElapsed += pSecondsElapsed;
					if(slowElapsed > slowDuration){
						slowActive = false;
						slowDuration = 0;
						slowElapsed = 0;
					}
				}
				// --- Houses and air waves: countdown for next queued entry ---
				SpawnEntry airEntry = peekSpawn();
				// After the wave, refillSpawnQueue drops this head entry and appends the next one.
				if (airEntry != null && queueTimer >= airEntry.delay) {
					if (airEntry.lane == FLYING_LANE) {
						spawnAirWave();
					} else {
						spawnGroundWave(airEntry.lane);
					}

					refillSpawnQueue();
					queueTimer = 0;
				}
			}

			// --- Spawn a stone at a randomized interval ---
			if (stoneTimer >= nextStoneInterval) {
				OffscreenRecycleSprite stone = StoneManager.getInstance().obtain();
				stone.setX(RGame.CAMERA_WIDTH);
				stone.setScrollSpeed(-GameData.getInstance().getSpeed() / 4f);

				float randomInterval = MathUtils.random(0f, 2.5f);
				// Later stones come every 7.5 to 10 scaled units. Only the first waits 1 unit,
				// since reset does not restore that value.
				nextStoneInterval = STONE_BASE_INTERVAL + randomInterval;

				// Always reset the timer
				stoneTimer = 0;
			}
			break;
		default: {
			break;
		}
		}

	}

	/**
	 * Restores level 1 and reseeds delays, gaps, chances and all three queues, then starts the
	 * running state.
	 */
	@Override
	public void reset() {
		// Holds back ground spawns, and archers on houses and bridges, for 4 real seconds
		// after a restart.
		this.startFreeze(4);

		this.laneWeights[0] = 100;
		this.laneWeights[1] = 100;
		this.laneWeights[2] = 100;
		this.laneWeights[3] = 100;
		this.laneWeights[4] = 100;
		this.laneWeights[5] = 100;

		// Must come before advanceLevel, which calls stage.setLevel.
		stage = GameData.getInstance();

		groundQueue.clear();
		airQueue.clear();

		
		state = 3;
		level = 0;
		queueTimer = 0;
		waveTimer = 0;
		laneTimer = 0;
		stoneTimer = 0;

		// seed speeds
		for (int i = 0; i < 6; i++) {
			// Every lane starts at 2.6.
			laneDelays[i] = MAX_DELAYS[i];
		}

		// seed gaps
		for (int c = 0; c < 2; c++) {
			gapTimers[c] = MathUtils.random(GAP_MIN[c], GAP_MAX[c]);
		}

		spawnQueue.clear();
		baseChance = 0;
		pairChance = 0;
		bonusChance = 0;
		flyChance = 0;

		// Raises level from 0 to 1 and sets the chances and the weights that pickLane needs below.
		advanceLevel();

		queueGroundLane(pickLane());
		queueAirLane(pickLane());
		
		// spawnQueue is empty here, so this adds a house of lane 0 to 3 that waits gapTimers[0].
		refillSpawnQueue();

		alternate = false;
		
		slowActive = false;
		slowElapsed = 0;
		slowDuration = 0;
	}

	// raises the level and the difficulty
	public void advanceLevel() {
		level++;

		// update speeds
		for (int i = 0; i < laneDelays.length; i++) {
			if (laneDelays[i] > MIN_DELAYS[i]) {
				// Each step is (2.6 - 1.5) / 75, about 0.0147. The check comes before the
				// subtraction, so a delay can end up below its minimum by less than one step.
				float dec = (MAX_DELAYS[i] - MIN_DELAYS[i]) / 75f;
				laneDelays[i] -= dec;
			}
		}

		// Level 1 gives 40, level 20 gives 50, and the cap of 90 is reached at level 100.
		baseChance = (level / 2) + 40;
		if (baseChance > 90) {
			baseChance = 90;
		}
		// Stays 0 through level 10. Level 11 gives 11/3 + 15 = 18, and the cap of 45 is reached at
		// level 90.
		if (level > 10) {
			pairChance = (level / 3) + 15;
		}
		// Stays 0 through level 5. Level 6 gives 6, and the cap of 20 is reached at level 90.
		if (level > 5) {
			flyChance = (level / 6) + 5;
		}

		if (pairChance > 45) {
			pairChance = 45;
		}

		if (flyChance > 20) {
			flyChance = 20;
		}

		if (level > 30) {
			// Level 31 gives 20, and the cap of 30 is reached at level 60.
			bonusChance = (level / 3) + 10;
		}

		if (bonusChance > 30) {
			bonusChance = 30;
		}

		stage.setLevel(level);

		// cumulative thresholds (0..100) used by pickLane to choose an enemy type
		if (level < 5) {
			// Below level 5, a roll under 70 picks lane 0 and any other roll picks lane 1.
			// Untouched higher indices keep 100, which pickLane never reaches past an earlier 100.
			laneWeights[0] = 70;
			laneWeights[1] = 100;
		} else if (level < 10) {
			laneWeights[0] = 60;
			laneWeights[1] = 100;
		} else if (level < 15) {
			laneWeights[0] = 50;
			laneWeights[1] = 90;
			laneWeights[2] = 100;
		} else if (level < 20) {
			laneWeights[0] = 50;
			laneWeights[1] = 85;
			laneWeights[2] = 100;
		} else if (level < 25) {
			laneWeights[0] = 40;
			laneWeights[1] = 75;
			laneWeights[2] = 85;
			laneWeights[3] = 100;
		} else if (level < 30) {
			laneWeights[0] = 35;
			laneWeights[1] = 70;
			laneWeights[2] = 80;
			laneWeights[3] = 100;
		} else if (level < 35) {
			laneWeights[0] = 30;
			laneWeights[1] = 60;
			laneWeights[2] = 69;
			laneWeights[3] = 95;
			laneWeights[4] = 100;
		} else if (level < 40) {
			laneWeights[0] = 32;
			laneWeights[1] = 59;
			laneWeights[2] = 68;
			laneWeights[3] = 95;
			laneWeights[4] = 100;
		} else if (level < 45) {
			// Example: a roll of 60 passes 27 and 54 and stops at index 2, since 62 > 60.
			laneWeights[0] = 27;
			laneWeights[1] = 54;
			laneWeights[2] = 62;
			laneWeights[3] = 89;
			laneWeights[4] = 95;
			laneWeights[5] = 100;
		} else if (level < 50) {
			laneWeights[0] = 27;
			laneWeights[1] = 54;
			laneWeights[2] = 62;
			laneWeights[3] = 84;
			laneWeights[4] = 90;
			laneWeights[5] = 100;
		} else if (level < 55) {
			laneWeights[0] = 26;
			laneWeights[1] = 48;
			laneWeights[2] = 55;
			laneWeights[3] = 77;
			laneWeights[4] = 84;
			laneWeights[5] = 100;
		} else {
			laneWeights[0] = 22;
			laneWeights[1] = 44;
			laneWeights[2] = 51;
			laneWeights[3] = 72;
			laneWeights[4] = 79;
			laneWeights[5] = 100;
		}

	}

	private float laneTimer = 0;
	private float stoneTimer = 0;
	private static final float STONE_BASE_INTERVAL = 7.5f;
	private float nextStoneInterval = 1f;

	public void spawnGroundWave(int type) {

		// Houses spawn only when the type is the boss type or LeaderboardManager is absent or has
		// no rows.
		if (type == TYPE_BOSS || LeaderboardManager.getInstance() == null || !LeaderboardManager.getInstance().hasRows()) {

			float worldSpeed = GameData.getInstance().getSpeed();
			ObstacleSprite house = HouseManager.getInstance().acquireByType(type);
			// Puts the house bottom 5/scale above the ground line.
			house.setPosition(RGame.CAMERA_WIDTH, (HeroCharacter.GROUND_Y - 5f / ScreenScale.getScale()) - house.getHeightScaled());
			house.setScrollSpeed(-worldSpeed);

			// While frozen, the house still enters and scrolls, but carries no archers.
			if(freezeActive) return;
			
			int rnd = MathUtils.random(0, 99);
			// Example: at level 20, baseChance is 50; under slow it becomes 70, and it never
			// exceeds 90.
			int spawnChance = baseChance;
			if (slowActive) {
				spawnChance += 20;
				if (spawnChance > 90) {
					spawnChance = 90;
				}
			}
			boolean swoopSpawn = false;

			if (rnd < spawnChance) {

				boolean swoopDirRight = MathUtils.randomBoolean();
				rnd = MathUtils.random(0, 99);
				int pairedChance = pairChance;
				// Under slow, the pair chance is raised by 25 but held to 40 here.
				int maxPairChance = 40;

				if (slowActive) {
					pairedChance += 25;
				}

				if (pairedChance > maxPairChance) {
					pairedChance = maxPairChance;
				}

				if (rnd < pairedChance) {
					swoopSpawn = true;
				}

				// After reset, airQueue always holds one entry, because dispatchAir replaces each
				// entry it removes.
				SpawnEntry swoopEntry = peekAir();
				if (swoopEntry != null) {

					int firstType = swoopEntry.lane;

					// The house x is the camera width, so createEnemy takes the given-point
					// branch, where it never returns null.
					Enemy enemy = createEnemy(firstType, house.getX(), house.getSpawnY());
					dispatchAir();

					enemy.setState(Enemy.STATE_RETURN);

					float houseX = house.getX() + house.getWidthScaled() * .5f;
					float houseY = house.getSpawnY();
					float archerX = 0;
					float landingY = houseY;
					// A paired archer goes on one side, between half its frame width and a quarter
					// of the bound width from the center. A lone archer stays within 10% of the
					// bound width of the center.
					if (swoopSpawn) {// if paired then position is different
						if (swoopDirRight) {
							archerX = MathUtils.random(
									houseX - house.getBoundWidth() * 0.25f,
									houseX - enemy.getFrameWidth() * 0.5f);
						} else {
							archerX = MathUtils.random(houseX + enemy.getFrameWidth() * 0.5f,
									houseX + house.getBoundWidth() * 0.25f);
						}
					} else {
						archerX = MathUtils.random(houseX - house.getBoundWidth() * 0.1f, houseX + house.getBoundWidth() * 0.1f);
					}

					enemy.setEnraged(true);
					// On a house with a base, about half the archers stand on the base instead of the
					// spawn line.
					enemy.setPosition(archerX, house.hasBase() && MathUtils.randomBoolean() ? house.getBaseY() : landingY);
					enemy.setVisible(true);
					enemy.setZIndexSorted((int) enemy.getY(), true);

					if (swoopSpawn) {

						// Reads the replacement entry queued by the dispatchAir call above.
						SpawnEntry secondSwoopEntry = peekAir();
						if (secondSwoopEntry != null) {

							int secondType = secondSwoopEntry.lane;

							Enemy secondEnemy = createEnemy(secondType, house.getX(), house.getSpawnY());
							dispatchAir();

							secondEnemy.setState(Enemy.STATE_RETURN);

							houseX = house.getX() + house.getWidthScaled()* 0.5f;
							houseY = house.getSpawnY();
							landingY = houseY;

							// Spawn inside house bounds, on the side opposite the first enemy
							if (!swoopDirRight) {
								archerX = MathUtils.random(
										houseX - house.getBoundWidth() * 0.25f,
										houseX - secondEnemy.getFrameWidth() * 0.5f);
							} else {
								archerX = MathUtils.random(secondEnemy.getFrameWidth() * 0.5f + houseX,
										houseX + house.getBoundWidth()* 0.25f);
							}

							// Rolls its own base placement, independent of the first archer.
							landingY = (house.hasBase() && MathUtils.randomBoolean()) ? house.getBaseY() : landingY;
							
							secondEnemy.setEnraged(true);
							secondEnemy.setPosition(archerX, landingY);
							secondEnemy.setVisible(true);
							secondEnemy.setZIndexSorted((int) secondEnemy.getY(), true);
						}

					}
				}
			}
		}

	}

	/**
	 * Sends a bridge in from the right and, unless frozen, puts one archer of the next air type at
	 * its center.
	 */
	public void spawnAirWave() {

		int spawnSide = MathUtils.random(0, 1);
		float worldSpeed = GameData.getInstance().getSpeed();

		Bridge bridge = BridgeManager.getInstance().obtain(0);
		// Bridge x depends on the random spawnSide; y puts its bottom edge on the screen bottom.
		bridge.setPosition(RGame.CAMERA_WIDTH - Bridge.xOffsets[spawnSide] + 58f / ScreenScale.getScale() + Enemy.SPAWN_OFFSETS[0],
				RGame.CAMERA_HEIGHT - (bridge.getHeight()));

		if (!freezeActive) {
			int rnd = MathUtils.random(0, 99);

			SpawnEntry airEntry = peekAir();

			if (airEntry != null) {

				int airSpawn = airEntry.lane;
				dispatchAir();

				// Created at the bridge x, then moved below to the center at the bridge height
				// there.
				Enemy enemy = createEnemy(airSpawn, bridge.getX(), bridge.heightAt(bridge.getWidth() / 2));
				enemy.setEnraged(true);
				enemy.setState(Enemy.STATE_RETURN);

				float centerX = bridge.getX() + bridge.getWidthScaled()* 0.5f;
				enemy.setVisible(true);
				enemy.setPosition(centerX, bridge.heightAt(centerX));
				enemy.setZIndexSorted((int) enemy.getY(), true);

				// Adds a boost with chance baseChance, on top of any boost already granted by
				// createEnemy's own flyChance roll.
				if (rnd < baseChance) {
					enemy.setBoosted(true);
				}

			}
		}

		// Runs after the freeze check, so the bridge scrolls whether or not it carries an
		// archer.
		bridge.setScrollSpeed(-worldSpeed);
	}

	
	/**
	 * Takes an enemy of the type from the pool and sets its speed, spec, boost and position. Only
	 * the x <= 0 branch can return null.
	 */
	public Enemy createEnemy(int type, float x, float y) {
		Enemy enemy = EnemyManager.getInstance().spawn(type);
		enemy.setVelocityX(-GameData.getInstance().getSpeed());
		enemy.init(StageSpec.SPECS[type]);
		enemy.setState(Enemy.STATE_RETURN);

		// Example: with flyChance 10, a roll of 0 to 9 boosts this enemy and the next enemy is
		// never boosted. alternate still flips if the enemy is later recycled.
		if (!alternate) {
			int rnd = MathUtils.random(0, 99);

			if (flyChance > rnd) {
				enemy.setBoosted(true);
				alternate = true;
			}

		} else {
			alternate = false;
		}

		if (x <= 0) {
			float enemyWidth = enemy.getFrameWidth();
			// Example: at scale 1 with a 64-wide frame, spawnX falls between CAMERA_WIDTH + 214
			// and CAMERA_WIDTH + 314.
			float spawnX = RGame.CAMERA_WIDTH + enemyWidth
					+ MathUtils.random(150, 250) / ScreenScale.getScale();
			boolean safe = true;

			for (Bridge bridge : BridgeManager.getInstance()
					.getActiveBridges()) {
				// The spot is rejected when an active bridge covers it, or covers a point
				// spawnOffsets[type] to either side. The enemy then goes back to the pool and
				// the method returns null.
				if (bridge.containsX(spawnX) || bridge.containsX(spawnX + Enemy.SPAWN_OFFSETS[type])
						|| bridge.containsX(spawnX - Enemy.SPAWN_OFFSETS[type])) {
					safe = false;
					break;
				}
			}

			if (!safe) {
				EnemyManager.getInstance().recycle(enemy);
				return null;
			}

			// Ground enemies start idle on the ground line, while house and bridge archers keep
			// STATE_RETURN.
			enemy.setState(Enemy.STATE_IDLE);

			// set fixed ground Y
			enemy.setPosition(spawnX, HeroCharacter.GROUND_Y);
			enemy.setZIndexSorted((int) enemy.getY(), true);
			enemy.setVisible(true);
		} else {
			enemy.setPosition(x, y);
			enemy.setZIndexSorted((int) enemy.getY(), true);
		}

		return enemy;
	}

	/**
	 * The three peek methods return the head entry without removing it, or null when that queue is
	 * empty.
	 */
	private SpawnEntry peekGround() {
		return groundQueue.size > 0 ? groundQueue.get(0) : null;
	}

	private SpawnEntry peekAir() {
		return airQueue.size > 0 ? airQueue.get(0) : null;
	}

	private SpawnEntry peekSpawn() {
		return spawnQueue.size > 0 ? spawnQueue.get(0) : null;
	}

	private void refillSpawnQueue() {
		if (!spawnQueue.isEmpty()) {
			// A new entry is added only once the head is gone, so after reset spawnQueue holds
			// exactly one entry.
			SpawnEntry e = spawnQueue.removeIndex(0);
			if (spawnQueue.isEmpty()) {

				int roll = MathUtils.random(0, 9);
				float val = 0;
				int chance = 0;

				// After a bridge wave the flyer chance is 0, so two bridge waves never come in a
				// row. The extra wait is 200/(speed·scale): speed 400 at scale 1 adds 0.5.
				if (e != null && e.lane == FLYING_LANE) {
					float speed = GameData.getInstance().getSpeed();
					val = 200f / (speed * ScreenScale.getScale());
				} else {
					chance = 2;
				}

				if (roll < chance) {// 20% flyer
					// The delay uses the gap rolled on the previous use; a fresh gap is then
					// rolled for next time.
					float delay = gapTimers[1] + val;// offset delay
					gapTimers[1] = MathUtils.random(GAP_MIN[1], GAP_MAX[1]);
					spawnQueue.add(new SpawnEntry(FLYING_LANE,
							delay));
				} else {// otherwise a ground wave
					int lane;

					if (e != null && e.lane == TYPE_BOSS) {
						// After a boss house, the next house is drawn from 0 to 3, so two boss
						// houses never come in a row.
						lane = MathUtils.random(0, 3);
					} else {
						lane = MathUtils.random(0, 4);
					}
					float delay = val + gapTimers[0];
					gapTimers[0] = MathUtils.random(GAP_MIN[0], GAP_MAX[0]);
					spawnQueue.add(new SpawnEntry(lane, delay));
				}

			}

		} else {
			// Reached only with an empty queue, which happens from reset.
			float delay = gapTimers[0];
			int lane = MathUtils.random(0, 3);
			spawnQueue.add(new SpawnEntry(lane, delay));

		}
	}

	private void dispatchGround() {
		if (!groundQueue.isEmpty()) {
			// Below level 20, a new entry always follows. From 20 on, a refill happens only while
			// pauseSpawns is false.
			SpawnEntry e = groundQueue.removeIndex(0);
			if (groundQueue.isEmpty()) {
				if (level < 20) {
					queueGroundEntry(pickLane(), e.delay);
					pauseSpawns = false;
				} else if (!pauseSpawns) {
					// Levels 20–29 give a 3% chance of a jittered lane delay with no slow or pair
					// rule, rising by one point per ten levels to 9% from level 80.
					int r = MathUtils.random(0, 99);
					if (level < 30 && r < 3)
						queueRandomGround();
					else if (level >= 30 && level < 40 && r < 4)
						queueRandomGround();
					else if (level >= 40 && level < 50 && r < 5)
						queueRandomGround();
					else if (level >= 50 && level < 60 && r < 6)
						queueRandomGround();
					else if (level >= 60 && level < 70 && r < 7)
						queueRandomGround();
					else if (level >= 70 && level < 80 && r < 8)
						queueRandomGround();
					else if (level >= 80 && r < 9)
						queueRandomGround();
					else
						queueGroundEntry(pickLane(), e.delay);
				}
			}
		}
	}

	private void dispatchAir() {
		if (!airQueue.isEmpty()) {
			airQueue.removeIndex(0);
			if (airQueue.isEmpty()) {
				queueAirLane(pickLane());
			}
		}
	}

	/**
	 * Queues the next ground enemy with a delay from the lane delay or the slow rule, sometimes
	 * shortened to a quick follow-up.
	 */
	private void queueGroundEntry(int lane, float prevDelay) {
		
		float nextDelay;
		int chance = pairChance;
		// while slowed, the delay is fixed and the pair chance is raised
		if (slowActive) {

			chance += 25;
			
			if (chance > 40) {
				chance = 40;
				nextDelay = 1.1f;
			} else {
				nextDelay = 1.1f;
			}
		} else {

			// Example: a lane delay of 2.6 gives a delay between 2.08 and 3.12.
			float decrease = laneDelays[lane] * 0.2f;
			float delta = MathUtils.random(-decrease, decrease);
			nextDelay = (laneDelays[lane] + delta);
		}

		// A 0.5 follow-up needs a previous delay above 1, so quick follow-ups never chain.
		if (prevDelay > 1
				&& chance > MathUtils.random(0, 99)) {
			nextDelay = 0.5f;
		}

		groundQueue.add(new SpawnEntry(lane, nextDelay));
	}

	/**
	 * Delay is the lane delay jittered by ±20%, with no slow or pair rule.
	 */
	private void queueGroundLane(int lane) {
		float decrease = laneDelays[lane] * 0.2f;
		float delta = MathUtils.random(-decrease, decrease);
		float nextDelay = (laneDelays[lane] + delta);
		groundQueue.add(new SpawnEntry(lane, nextDelay));
	}

	private void queueAirLane(int lane) {
		float decrease = laneDelays[lane] * 0.2f;
		float delta = MathUtils.random(-decrease, decrease);
		float nextDelay = (laneDelays[lane] + delta);
		airQueue.add(new SpawnEntry(lane, nextDelay));
	}

	private int pickLane() {
		// Returns the first lane whose cumulative weight exceeds a roll of 0 to 99.
		int r = MathUtils.random(99);
		for (int i = 0; i < 6; i++) {
			if (laneWeights[i] > r)
				return i;
		}
		return MathUtils.random(0);
	}

	private void queueRandomGround() {

		queueGroundLane(pickLane());

	}
	
}
