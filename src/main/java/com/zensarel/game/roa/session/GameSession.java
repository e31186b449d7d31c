/*
 * Keeps the current run's counters and the saved lifetime records, and routes each gameplay event
 * to the current level's missions and to the daily quest. init builds the single instance and
 * loads the records from Preferences. setHud must be given a Listener before events arrive, since
 * the event paths report to it. Each event updates counters, pushes new values to the HUD, feeds
 * the matching quests and flags any completion; checkMissionSet then saves progress, or pays the
 * reward and advances the level when the whole set is done. A run is startSession, then events,
 * then commitResults and save.
 */
package com.zensarel.game.roa.session;

import com.badlogic.gdx.utils.Array;
import com.gartenix.gems.nices.quest.ProgressQuest;
import com.gartenix.gems.nices.quest.Quest;
import com.gartenix.gems.nices.quest.RewardInfo;
import com.zensarel.game.roa.MainActivity;
import com.zensarel.game.roa.enemy.ObstacleSprite;
import com.zensarel.game.roa.entity.Particle;
import com.zensarel.game.roa.quests.BaseQuest;
import com.zensarel.game.roa.quests.ClimbQuest;
import com.zensarel.game.roa.quests.CollectCoinsQuest;
import com.zensarel.game.roa.quests.DailyHuntQuest;
import com.zensarel.game.roa.quests.DailyQuest;
import com.zensarel.game.roa.quests.DefeatFriendsQuest;
import com.zensarel.game.roa.quests.HitQuest;
import com.zensarel.game.roa.quests.JumpQuest;
import com.zensarel.game.roa.quests.MissLimitQuest;
import com.zensarel.game.roa.quests.MultiKillQuest;
import com.zensarel.game.roa.quests.NoEscapeQuest;
import com.zensarel.game.roa.quests.NoHurtQuest;
import com.zensarel.game.roa.quests.ReachDistanceQuest;
import com.zensarel.game.roa.quests.ReachScoreQuest;
import com.zensarel.game.roa.quests.RoofToRoofQuest;
import com.zensarel.game.roa.quests.ScoreMission;
import com.zensarel.game.roa.quests.SkillKillQuest;
import com.zensarel.game.roa.quests.SkillMission;
import com.zensarel.game.roa.quests.SpendCoinsMission;
import com.zensarel.game.roa.quests.TotalScoreQuest;
import com.zensarel.game.roa.quests.UseItemMission;
import com.zensarel.game.roa.quests.levels.LevelMissions;
import com.zensarel.game.roa.skills.GameData;
import com.zensarel.game.roa.skills.SkillManager;
import com.zensarel.game.roa.util.Preferences;
import com.zensarel.game.roa.util.SoundManager;

/**
 * The play session: the current run's score, kills, coins and hit combo, the lifetime records,
 * the mission levels and the daily quest. Every game event that a quest counts comes in here and
 * is passed to the current missions.
 */
public class GameSession {

    /**
     * The HUD: shows the run's numbers and the mission banners.
     */
    public interface Listener {
        /** Coins picked up this run. */
        void showCoins(int coins);

        /** The run's score. */
        void setScore(int score);

        /** A multi-kill of the given level (0 over, 1 double, 2 triple, 3 ultra) and its bonus. */
        void showAward(int level, int bonus);

        /** The hit combo; 0 ends it. */
        void showHits(int hits);

        /**
         * Called once for each mission completed through onQuestCompleted, before checkMissionSet
         * looks at the whole set.
         */
        void showQuest(Quest quest);

        /** A mission set is completed; the text tells its reward. */
        void showLabel(String label);

        /** The daily quest is completed; the HUD pays its coins. */
        void onDailyQuestCompleted(DailyQuest quest);
    }

    /**
     * Number of mission levels handed to LevelMissions.
     */
    private static final int LEVEL_COUNT = 32;
    /**
     * Passed to SoundManager.play for every completed mission.
     */
    private static final int SOUND_QUEST_COMPLETE = 12;
    private static final int THEME_MUSIC = 0;

    /**
     * Preference keys for the lifetime records. Games played is written in startSession; the
     * others are written only in save.
     */
    private static final String KEY_BEST_SCORE = "ninjai_best_score";
    private static final String KEY_GAMES_PLAYED = "ninjai_games_played";
    private static final String KEY_TOTAL_KILLS = "ninjai_total_kills";
    private static final String KEY_MOST_COINS = "ninjai_most_coins";
    private static final String KEY_TOTAL_COINS = "ninjai_total_coins";

    /**
     * Set by init, and every call replaces it.
     */
    private static GameSession instance;

    private final LevelMissions missions;
    private final DailyQuest dailyQuest;
    private Listener listener;

    /**
     * Run counters, cleared by reset. coins holds this run's pickups, not the wallet balance;
     * commitResults credits them to the balance.
     */
    private int score;
    private int kills;
    private int coins;
    private int hits;

    /**
     * Kind of the last skill started and its end time on GameData's clock. Kills before skillEnd
     * count for skillType.
     */
    private int skillType;
    private float skillEnd;

    /**
     * Raised by onQuestCompleted and skipQuest and consumed by checkMissionSet, so the set is only
     * checked after a completion.
     */
    private boolean questCompleted;
    /**
     * Guards commitResults so a run's numbers enter the records and the balance only once. reset
     * clears it.
     */
    private boolean resultsCommitted;

    private int bestScore;
    private int gamesPlayed;
    private int totalKills;
    private int mostCoins;
    private int totalCoins;

    private GameSession(MainActivity activity) {
        missions = new LevelMissions(activity, LEVEL_COUNT);
        dailyQuest = new DailyQuest();

        Preferences prefs = Preferences.getInstance();
        // A key that has never been saved loads as 0.
        bestScore = prefs.getInt(KEY_BEST_SCORE, 0);
        gamesPlayed = prefs.getInt(KEY_GAMES_PLAYED, 0);
        totalKills = prefs.getInt(KEY_TOTAL_KILLS, 0);
        mostCoins = prefs.getInt(KEY_MOST_COINS, 0);
        totalCoins = prefs.getInt(KEY_TOTAL_COINS, 0);
    }

    public static void init(MainActivity activity) {
        // Replaces any earlier session, so setHud has to be called again for the new one.
        instance = new GameSession(activity);
    }

    /**
     * Null before init.
     */
    public static GameSession getInstance() {
        return instance;
    }

    public void setHud(Listener listener) {
        this.listener = listener;
    }

    // ///////////////////////////////////////////////////////////////
    // Run
    // ///////////////////////////////////////////////////////////////

    /**
     * A run starts: it counts as a game played, and the run is reset.
     */
    public void startSession() {
        gamesPlayed++;
        // Written at once, unlike the other records, which wait for save.
        Preferences.getInstance().putInt(KEY_GAMES_PLAYED, gamesPlayed, true);
        reset();
    }

    /**
     * Clears the run's numbers and starts the unfinished missions over (each quest's reset keeps
     * what it counts across runs).
     */
    public void reset() {
        score = 0;
        kills = 0;
        coins = 0;
        hits = 0;
        // Clearing skillEnd ends any running skill window. skillType keeps its old value but is
        // only used while the clock is below skillEnd.
        skillEnd = 0;
        resultsCommitted = false;

        Array<Quest> quests = getQuests();
        for (int i = 0; i < quests.size; i++) {
            // Completed missions are skipped, so their completion carries into the new run.
            if (!quests.get(i).isCompleted()) {
                quests.get(i).reset();
            }
        }
    }

    /**
     * The run is over: the records take its numbers and its coins go to the balance, once a run.
     */
    public void commitResults() {
        // A second call in the same run stops here, so the kills and coins are not counted twice.
        // reset arms it again.
        if (resultsCommitted) {
            return;
        }
        resultsCommitted = true;
        // For example, a best of 900 and a score of 1200 give a best of 1200, while kills and
        // coins are summed into their totals.
        bestScore = Math.max(bestScore, score);
        mostCoins = Math.max(mostCoins, coins);
        totalKills += kills;
        totalCoins += coins;
        // The record fields reach Preferences only when save runs.
        GameData.getInstance().addCoins(coins, true);
    }

    /**
     * Writes the records, the missions and the daily quest.
     */
    public void save() {
        // games played is not written here because startSession has already stored it.
        Preferences prefs = Preferences.getInstance();
        prefs.putInt(KEY_BEST_SCORE, bestScore, true);
        prefs.putInt(KEY_TOTAL_KILLS, totalKills, true);
        prefs.putInt(KEY_MOST_COINS, mostCoins, true);
        prefs.putInt(KEY_TOTAL_COINS, totalCoins, true);

        missions.save();
        dailyQuest.save();
    }

    public void stopMusic() {
        SoundManager.getInstance().pauseMusic();
    }

    public void startMusic() {
        SoundManager.playMusic(THEME_MUSIC);
    }

    // ///////////////////////////////////////////////////////////////
    // Values
    // ///////////////////////////////////////////////////////////////

    public int getScore() {
        return score;
    }

    public int getKills() {
        return kills;
    }

    public int getCoins() {
        return coins;
    }

    /**
     * The score multiplier, raised by every completed mission set.
     */
    public int getMultiplier() {
        return missions.getBonus();
    }

    public int getBestScore() {
        return bestScore;
    }

    public int getGamesPlayed() {
        return gamesPlayed;
    }

    public int getTotalKills() {
        return totalKills;
    }

    public int getMostCoins() {
        return mostCoins;
    }

    public int getTotalCoins() {
        return totalCoins;
    }

    public DailyQuest getDailyQuest() {
        return dailyQuest;
    }

    /**
     * The mission levels; getQuestSet().getQuests() are the current missions.
     */
    public RewardInfo getCurrentReward() {
        // Returns the live LevelMissions object itself, so the caller sees later progress and
        // level changes.
        return missions;
    }

    private Array<Quest> getQuests() {
        // Read again on every call, so after nextLevel it yields the new level's missions.
        return missions.getQuestSet().getQuests();
    }

    /**
     * A mission skip was bought: the quest counts as completed.
     */
    public void skipQuest(Quest quest) {
        // The quest is finished without a banner or sound. The flag makes the following
        // checkMissionSet evaluate the set.
        quest.finish();
        questCompleted = true;
        checkMissionSet();
    }

    // ///////////////////////////////////////////////////////////////
    // Events
    // ///////////////////////////////////////////////////////////////

    /**
     * A kill, scored by GameData: counts the kill, its hit, points and coins, and the kill for the
     * skill running and for the daily quest.
     */
    public void addKill(int enemyType, int points, int killCoins) {
        kills++;
        coins += killCoins;
        listener.showCoins(coins);
        // Each kill adds one hit to the combo and feeds HitQuest. addScore then feeds the score
        // missions, and both may complete quests and run a set check before the loop below.
        registerHit(1);
        addScore(points);

        GameData data = GameData.getInstance();
        // Blade fury wins while GameData's flag is set. Otherwise the last skill counts if the
        // clock is still before skillEnd, and 0 means no skill. For example, skillType 1 ending at
        // 12.0 with the clock at 11.5 gives 1.
        int skill = data.isBladeFury() ? SkillManager.BLADE_FURY
                : data.getClock() < skillEnd ? skillType : 0;

        Array<Quest> quests = getQuests();
        for (int i = 0; i < quests.size; i++) {
            Quest q = quests.get(i);
            // Coin missions receive the kill's coins. Skill-kill missions receive the skill type,
            // and only while a skill is active.
            if ((q instanceof CollectCoinsQuest && ((CollectCoinsQuest) q).addProgress(killCoins))
                    || (skill > 0 && q instanceof SkillKillQuest
                            && ((SkillKillQuest) q).addProgress(skill))) {
                onQuestCompleted(q);
            }
        }

        // One kill of this enemy type goes to the daily quest. When it completes, the HUD pays its
        // coins and DailyHuntQuest missions are fed 1.
        if (dailyQuest.checkProgress(1, enemyType)) {
            listener.onDailyQuestCompleted(dailyQuest);
            feed(DailyHuntQuest.class, 1);
        }
        // Needed because completions in the loop above are not followed by a set check of their
        // own.
        checkMissionSet();
    }

    /**
     * Points scored: for the score missions, and a new score for the score-condition quests.
     */
    public void addScore(int points) {
        score += points;
        listener.setScore(score);

        Array<Quest> quests = getQuests();
        for (int i = 0; i < quests.size; i++) {
            Quest q = quests.get(i);
            boolean done = false;
            // Score and total-score missions take the points just added. ReachScoreQuest takes the
            // whole run score and works out its own gain. Other ProgressQuest kinds test the new
            // score. A quest is handled by the first test it matches.
            if (q instanceof ScoreMission || q instanceof TotalScoreQuest) {
                done = ((BaseQuest) q).addProgress(points);
            } else if (q instanceof ReachScoreQuest) {
                done = ((ReachScoreQuest) q).addProgress(score);
            } else if (q instanceof ProgressQuest) {
                done = ((ProgressQuest) q).checkScore(score);
            }
            if (done) {
                onQuestCompleted(q);
            }
        }
        checkMissionSet();
    }

    /**
     * n hits added to the hit combo.
     */
    public void registerHit(int n) {
        // HitQuest receives the combo total after the addition, not n. For example, a combo of 4
        // plus 1 feeds 5.
        hits += n;
        listener.showHits(hits);

        feed(HitQuest.class, hits);
    }

    /**
     * The hero is hurt: the hit combo ends, and so does a no-hurt mission.
     */
    public void onHit() {
        // The combo ends and no-hurt missions are marked. Nothing here completes a quest, so no
        // set check follows.
        hits = 0;
        listener.showHits(0);

        Array<Quest> quests = getQuests();
        for (int i = 0; i < quests.size; i++) {
            if (quests.get(i) instanceof NoHurtQuest) {
                ((NoHurtQuest) quests.get(i)).markHurt();
            }
        }
    }

    /**
     * The hero lands on a house (an ObstacleSprite) at height y, or on anything else (null is the
     * ground), which ends the climbing track.
     */
    public void onLanding(Particle surface, float y) {
        Array<Quest> quests = getQuests();
        for (int i = 0; i < quests.size; i++) {
            Quest q = quests.get(i);
            if (q instanceof ClimbQuest) {
                ClimbQuest climb = (ClimbQuest) q;
                // A house landing goes to trackClimb and may complete the mission. Any other
                // surface, null included, calls resetTrack on a roof-to-roof mission and
                // clearLastBuilding on other climb missions.
                if (surface instanceof ObstacleSprite) {
                    if (climb.trackClimb((ObstacleSprite) surface, y)) {
                        onQuestCompleted(q);
                    }
                } else if (climb instanceof RoofToRoofQuest) {
                    ((RoofToRoofQuest) climb).resetTrack();
                } else {
                    climb.clearLastBuilding();
                }
            }
        }
        checkMissionSet();
    }

    public void onJump() {
        addJump();
    }

    public void onDoubleJump() {
        addJump();
    }

    /**
     * Every jump counts for JumpQuest.
     */
    private void addJump() {
        feed(JumpQuest.class, 1);
    }

    /**
     * A multi-kill award of the given level was shown.
     */
    public void onMultiKill(int level) {
        // MultiKillQuest receives the award level as its value, not a count of 1.
        feed(MultiKillQuest.class, level);
    }

    /**
     * Skill 1 shadow clone, 2 omnislash or 3 blade fury starts. Kills within its duration count for
     * it (blade fury by GameData's flag instead).
     */
    public void onSkillUsed(int type) {
        SkillManager heroData = GameData.getInstance().getHeroData();
        skillType = type;
        // A new skill overwrites the previous window, and type indexes the hero's skill array
        // directly. For example, a clock of 40.0 and a duration of 5.0 give skillEnd 45.0.
        skillEnd = GameData.getInstance().getClock() + heroData.getSkills()[type].getDuration();

        // SkillMission missions receive the skill type as their value.
        feed(SkillMission.class, type);
    }

    /**
     * An item (Upgrade prefId 0..4) is used.
     */
    public void onUpgradeUsed(int prefId) {
        // UseItemMission missions receive the item's prefId as their value.
        feed(UseItemMission.class, prefId);
    }

    /**
     * An enemy's attack missed the hero.
     */
    public void onMissedShot() {
        Array<Quest> quests = getQuests();
        for (int i = 0; i < quests.size; i++) {
            Quest q = quests.get(i);
            // recordMiss itself reports whether the mission is complete. Misses reach it directly
            // rather than through feed.
            if (q instanceof MissLimitQuest && ((MissLimitQuest) q).recordMiss()) {
                onQuestCompleted(q);
            }
        }
        checkMissionSet();
    }

    /**
     * An enemy left the screen alive.
     */
    public void onEnemyEscaped() {
        Array<Quest> quests = getQuests();
        for (int i = 0; i < quests.size; i++) {
            Quest q = quests.get(i);
            // recordEscape reports whether the mission is complete. Escapes reach it directly
            // rather than through feed.
            if (q instanceof NoEscapeQuest && ((NoEscapeQuest) q).recordEscape()) {
                onQuestCompleted(q);
            }
        }
        checkMissionSet();
    }

    /**
     * The run passed a friend's leaderboard score.
     */
    public void onFriendPassed() {
        feed(DefeatFriendsQuest.class, 1);
    }

    /**
     * The run's distance in metres (GameData's unit), on every new metre.
     */
    public void onDistance(int metres) {
        // ReachDistanceQuest turns the absolute metres into a gain, so a repeated reading adds
        // nothing.
        feed(ReachDistanceQuest.class, metres);
    }

    /**
     * Coins were spent from the balance.
     */
    public void onCoinsSpent(int amount) {
        feed(SpendCoinsMission.class, amount);
    }

    /**
     * Adds value to every current mission of the given kind.
     */
    private void feed(Class<? extends BaseQuest> kind, int value) {
        Array<Quest> quests = getQuests();
        for (int i = 0; i < quests.size; i++) {
            Quest q = quests.get(i);
            // isInstance also matches subclasses. Each completed quest is reported here, and one
            // set check follows after the loop.
            if (kind.isInstance(q) && ((BaseQuest) q).addProgress(value)) {
                onQuestCompleted(q);
            }
        }
        checkMissionSet();
    }

    // ///////////////////////////////////////////////////////////////
    // Missions
    // ///////////////////////////////////////////////////////////////

    private void onQuestCompleted(Quest quest) {
        // The banner and sound come once for each quest. The flag leaves the set check to
        // checkMissionSet.
        listener.showQuest(quest);
        SoundManager.play(SOUND_QUEST_COMPLETE);
        questCompleted = true;
    }

    /**
     * After a mission is completed: when the whole set is, its reward is given and the next level's
     * set starts, counting from the current score. Otherwise the progress is saved.
     */
    private void checkMissionSet() {
        // Returns at once when nothing was completed since the last check, so most events cost
        // only this test.
        if (!questCompleted) {
            return;
        }
        questCompleted = false;

        // An unfinished set only has its mission progress written.
        if (!missions.isLevelCompleted()) {
            missions.save();
            return;
        }

        // A set reward of 0 coins pays nothing, and the label then shows the multiplier instead.
        int setCoins = missions.getQuestSet().getCoins();
        if (setCoins > 0) {
            GameData.getInstance().addCoins(setCoins, true);
        }
        missions.nextLevel();

        Array<Quest> quests = getQuests();
        for (int i = 0; i < quests.size; i++) {
            Quest q = quests.get(i);
            // Miss-limit and no-hurt missions of the new set take the current score as their base,
            // so they count from the score reached here. For example, at score 3000 their base is
            // 3000.
            if (q instanceof MissLimitQuest) {
                ((MissLimitQuest) q).setBaseScore(score);
            } else if (q instanceof NoHurtQuest) {
                ((NoHurtQuest) q).setBaseScore(score);
            }
        }

        // For example, 200 coins show 200 COINS, while 0 coins with a bonus of 3 show MULTIPLIER
        // x3.
        listener.showLabel(setCoins > 0 ? setCoins + " COINS"
                : "MULTIPLIER x" + missions.getBonus());
    }
}
