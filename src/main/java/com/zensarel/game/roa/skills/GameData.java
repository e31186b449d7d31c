/*
 * Holds the per-run world state and the hero's lasting data in one singleton made by the scene.
 * Each frame the scene calls setFrameTime with the real delta and then, while the hero is alive,
 * advanceTime with the scaled delta. advanceTime moves the speed ratio toward the level or dash
 * target, passes the new scroll speed to the HeroMovementListener and reports each new whole metre
 * to GameSession. Kills go through onEnemyKilled, which scores them in GameSession and counts the
 * multi-kill streak that the HUD listener shows. Coins and the tutorial flag are read from
 * Preferences once, in the constructor.
 */
package com.zensarel.game.roa.skills;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.enemy.Enemy;
import com.zensarel.game.roa.listener.HeroMovementListener;
import com.zensarel.game.roa.session.GameSession;
import com.zensarel.game.roa.util.Preferences;

/**
 * The running world: speed, frame times, run flags, the reward for each kill, the saved coin
 * balance and the hero's skills and items. One instance, made by the scene.
 */
public class GameData {

    /**
     * Preference key of the coin balance; the constructor reads it and addCoins writes it when
     * told to save.
     */
    private static final String KEY_COINS = "ninjai_coins";
    /**
     * Stored inverted: true means the tutorial still has to be shown, so tutorialDone is its
     * negation, and a missing key means not done.
     */
    private static final String KEY_SHOW_TUTORIAL = "NINJAI_SHOW_TUTORIAL";

    /**
     * World speed at ratio 1, in reference units per second (divided by the screen scale).
     */
    private static final float BASE_SPEED = 500f;
    /**
     * Each difficulty level adds 2% to the speed, up to twice the base speed.
     */
    private static final float SPEED_PER_LEVEL = 0.02f;
    /**
     * The level steps reach this cap at level 50, since 1 + 50 * 0.02 = 2; higher levels stay at
     * 2.
     */
    private static final float MAX_SPEED_RATIO = 2f;
    /**
     * The world speed while a headstart dash runs.
     */
    private static final float HEADSTART_SPEED_RATIO = 2.5f;
    /**
     * How fast the speed ratio moves toward its target, per second of game time.
     */
    private static final float ACCELERATION = 0.5f;
    /**
     * The ratio change that makes the world take the new speed.
     */
    private static final float SPEED_STEP = 0.01f;

    private static final float DASH_FACTOR = 1f;

    private static final int KILL_POINTS = 50;
    private static final int KILL_COINS = 5;
    /**
     * The score booster adds this to the multiplier.
     */
    private static final int POWER_UP_BONUS = 5;
    /**
     * Kills less than this many seconds apart make a multi-kill.
     */
    private static final float MULTI_KILL_WINDOW = 1f;

    /**
     * Replaced on every createInstance call, so getInstance returns whichever instance was made
     * last.
     */
    private static GameData instance;

    private final SkillManager heroData;
    /**
     * Must be set before advanceTime runs with active true, because a speed change calls it
     * without a null check.
     */
    private HeroMovementListener world;
    /**
     * Must be set before the second kill of a streak, because the award call has no null check.
     */
    private GameSession.Listener hud;

    private int savedCoins;
    private boolean tutorialDone;

    /**
     * Real frame time, set by setFrameTime.
     */
    private float delta;
    /**
     * Game-time delta; it equals delta until advanceTime overrides it in the same frame.
     */
    private float scaledDelta;
    private float clock;
    /**
     * Run length in metres as a float; metres holds its whole part, so onDistance fires only when
     * that part changes.
     */
    private float distance;
    private int metres;

    private float speedRatio = 1f;
    /**
     * The ratio last sent to the world; comparing it with speedRatio means moveWorld is called
     * only after a change of at least SPEED_STEP.
     */
    private float appliedRatio = 1f;
    private int level;

    private boolean active;
    private boolean powerUp;
    private boolean headstart;
    private boolean bladeFury;

    private int killStreak;
    /**
     * Game-clock time of the last kill. reset() leaves it alone, but when killStreak is 0 the next
     * kill gives a streak of 1 on either branch.
     */
    private float lastKillTime;

    private GameData() {
        heroData = new SkillManager();
        savedCoins = Preferences.getInstance().getInt(KEY_COINS, 0);
        tutorialDone = !Preferences.getInstance().getBoolean(KEY_SHOW_TUTORIAL, true);
        // reset() sets only the run fields, so the savedCoins and tutorialDone values read above
        // are kept.
        reset();
    }

    public static GameData createInstance() {
        instance = new GameData();
        return instance;
    }

    /**
     * Null until the scene has created it.
     */
    public static GameData getInstance() {
        return instance;
    }

    /**
     * The scene, told of every change of the world speed.
     */
    public void setStageListener(HeroMovementListener world) {
        this.world = world;
    }

    /**
     * The HUD, shown the multi-kill awards.
     */
    public void setStageListener(GameSession.Listener hud) {
        // Overload of the method above, chosen by the argument's static type; each one fills its
        // own field.
        this.hud = hud;
    }

    /**
     * Every frame, first: the real frame time, also while paused or in menus.
     */
    public void setFrameTime(float dt) {
        delta = dt;
        // Resetting the scaled delta here makes getDelta equal the real delta in frames where
        // advanceTime is not called.
        scaledDelta = dt;
    }

    /**
     * While the hero is alive in a run, with the slowed or sped-up frame time. While active, the
     * speed moves toward the level's speed (or the dash speed) and the distance grows.
     */
    public void advanceTime(float scaledDt) {
        scaledDelta = scaledDt;
        // The clock advances before the active check, so it counts game time also while inactive.
        clock += scaledDt;
        if (!active) {
            return;
        }

        // One metre is one second at the base speed, the unit EnemySpawner counts in.
        distance += speedRatio * scaledDt;

        // Example: level 10 gives min(1.2, 2) = 1.2; a headstart uses 2.5 whatever the level.
        float target = headstart ? HEADSTART_SPEED_RATIO
                : Math.min(1f + level * SPEED_PER_LEVEL, MAX_SPEED_RATIO);
        if (speedRatio < target) {
            // At 0.5 per second, going from 1 to 1.2 takes 0.4 s of game time; min and max stop
            // the ratio exactly at the target.
            speedRatio = Math.min(speedRatio + ACCELERATION * scaledDt, target);
        } else if (speedRatio > target) {
            speedRatio = Math.max(speedRatio - ACCELERATION * scaledDt, target);
        }
        // At 60 frames per second one step is about 0.0083, which is below SPEED_STEP, so the
        // world is usually told every second frame.
        if (Math.abs(speedRatio - appliedRatio) >= SPEED_STEP) {
            appliedRatio = speedRatio;
            world.moveWorld(getSpeed());
        }

        // The cast truncates, so 12.97 gives 12; if one frame crosses several metres, onDistance
        // gets only the newest value.
        if ((int) distance != metres) {
            metres = (int) distance;
            GameSession.getInstance().onDistance(metres);
        }
    }

    /**
     * The game-time frame delta: slowed or sped up while the hero is alive in a run.
     */
    public float getDelta() {
        return scaledDelta;
    }

    /**
     * The real frame delta, for the HUD and panels that run on during slow motion.
     */
    public float getDeltaTime() {
        return delta;
    }

    /**
     * Seconds of game time since the run was reset.
     */
    public float getClock() {
        return clock;
    }

    /**
     * World scroll speed in scene units per second.
     */
    public float getSpeed() {
        // Example: ratio 1.2 on a scale of 2 gives 1.2 * 500 / 2 = 300 units per second.
        return speedRatio * BASE_SPEED / ScreenScale.getScale();
    }

    /**
     * Current speed over the base speed, 1 or more.
     */
    public float getSpeedRatio() {
        return speedRatio;
    }

    /**
     * Factor of the run animation's frame rate: base speed over current speed.
     */
    public float getSpeedMultiplier() {
        // Ratio 2 gives 0.5 and ratio 1.25 gives 0.8. speedRatio is never 0, since it starts at 1
        // and only moves toward targets of 1 or more.
        return 1f / speedRatio;
    }

    /**
     * True while the hero runs on the ground with the world, so the run animation follows the
     * world speed; false during a headstart dash.
     */
    public boolean isOnGround() {
        return !headstart;
    }

    /**
     * The score booster: +5 to the multiplier for the rest of the run.
     */
    public void setPowerUp(boolean powerUp) {
        this.powerUp = powerUp;
    }

    public boolean hasPowerUp() {
        return powerUp;
    }

    public float getDashFactor() {
        return DASH_FACTOR;
    }

    /**
     * No speed-up and no distance while false.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public void setHeadstart(boolean headstart) {
        this.headstart = headstart;
    }

    /**
     * Kills while blade fury runs are blade fury kills.
     */
    public void setBladeFury(boolean bladeFury) {
        this.bladeFury = bladeFury;
    }

    public boolean isBladeFury() {
        return bladeFury;
    }

    /**
     * The difficulty level, raised by the spawner.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    /**
     * A new run: base speed, no time or distance, level 0, no flags.
     */
    public void reset() {
        speedRatio = 1f;
        appliedRatio = 1f;
        clock = 0;
        distance = 0;
        metres = 0;
        level = 0;
        active = false;
        powerUp = false;
        headstart = false;
        bladeFury = false;
        killStreak = 0;
    }

    /**
     * Scores the kill: 50 points times the multiplier (+5 with the score booster) and 5 coins,
     * doubled at the bounty hunter's chance. Kills less than a second apart make a multi-kill,
     * which pays the kill's points again for each earlier kill of the streak.
     */
    public void onEnemyKilled(Enemy enemy) {
        GameSession session = GameSession.getInstance();
        // Example: a session multiplier of 3 with the booster gives 3 + 5 = 8, so points = 50 * 8
        // = 400.
        int multiplier = session.getMultiplier() + (powerUp ? POWER_UP_BONUS : 0);
        int points = KILL_POINTS * multiplier;
        // random(99) yields 0 to 99 inclusive, so a bounty chance of 10 doubles the coins on 10 of
        // the 100 values.
        int coins = MathUtils.random(99) < heroData.getBountyChance() ? 2 * KILL_COINS : KILL_COINS;

        // A kill 0.6 s after the last one raises a streak of 2 to 3; a kill 1 s or more later
        // starts over at 1.
        killStreak = clock - lastKillTime < MULTI_KILL_WINDOW ? killStreak + 1 : 1;
        lastKillTime = clock;

        session.addKill(enemy.getTag(), points, coins);
        if (killStreak >= 2) {
            // Example: the third kill of a streak worth 400 points pays 400 * 2 = 800 extra and
            // shows award level 2.
            int bonus = points * (killStreak - 1);
            session.addScore(bonus);
            hud.showAward(getAwardLevel(killStreak), bonus);
        }
    }

    /**
     * 2 kills: double kill (1), 3: triple kill (2), 4: ultra kill (3), more: over kill (0).
     */
    private static int getAwardLevel(int streak) {
        return streak <= 4 ? streak - 1 : 0;
    }

    /**
     * A hit on the hero ends the multi-kill streak.
     */
    public void onPlayerHit() {
        killStreak = 0;
    }

    /**
     * The one set of skills and items, shared by the shop and the run.
     */
    public SkillManager getHeroData() {
        return heroData;
    }

    public int getSavedCoins() {
        return savedCoins;
    }

    /**
     * Adds to the balance (a negative amount is a spend) and returns the new balance.
     */
    public int addCoins(int amount, boolean save) {
        // Only with save true does the balance reach Preferences, and then it is written at once;
        // otherwise the change stays in this object.
        savedCoins += amount;
        if (save) {
            Preferences.getInstance().putInt(KEY_COINS, savedCoins, true);
        }
        // A spend is reported whether or not it was saved: addCoins(-500, true) on 1200 returns
        // 700 and reports 500 spent.
        if (amount < 0) {
            GameSession.getInstance().onCoinsSpent(-amount);
        }
        return savedCoins;
    }

    /**
     * True once the tutorial is finished; ads may show only then.
     */
    public boolean isTutorialDone() {
        return tutorialDone;
    }

    public void setTutorialDone(boolean tutorialDone) {
        // Changes only the in-memory flag; KEY_SHOW_TUTORIAL is not written here.
        this.tutorialDone = tutorialDone;
    }
}
