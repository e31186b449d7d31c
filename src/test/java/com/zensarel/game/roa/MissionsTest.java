/*
 * Checks the missions panel, mission progress and the daily hunt by starting the game with
 * GameDriver and feeding points and kills straight into GameSession instead of playing. The
 * helpers start a run past the cutscene, open the panel and poll the screen for text that appears
 * after a delay. Progress that must survive a restart is checked by destroying the activity
 * through game.controller and starting a fresh GameDriver, which reads the saved state again.
 */
package com.zensarel.game.roa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zensarel.game.roa.session.GameSession;
import com.zensarel.game.roa.skills.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MissionsTest {

    /** Main menu Start; the first start's cutscene is skipped. */
    private static GameSession startRun(GameDriver game) {
        game.tap("button_start1.png");
        game.idle(1);
        game.tap("b_skip.png");
        game.idle(1);
        return GameSession.getInstance();
    }

    /** Lets the game run until the text shows, for at most the given time. */
    private static boolean showsWithin(GameDriver game, String text, float seconds) {
        // Polls every 0.25 s, so 15 seconds means up to 60 checks.
        for (float t = 0; t < seconds; t += 0.25f) {
            if (game.shows(text)) {
                return true;
            }
            game.idle(0.25f);
        }
        // One last check, since the loop exits right after an idle step without looking.
        return game.shows(text);
    }

    private static String openMissions(GameDriver game) {
        game.tap("b_quest.png");
        // 1.5 s lets the panel finish opening before the dump is taken.
        game.idle(1.5f);
        return game.screen();
    }

    @Test
    public void theMissionsPanelShowsTheMissionsAndFinishingTheSetAdvancesTheLevel() {
        GameDriver game = GameDriver.startToMenu();
        String panel = openMissions(game);
        assertTrue(panel.contains("\"1. SCORE 750 POINTS (0/750)\""));
        assertTrue(panel.contains("\"2. REACH 100 POINTS IN ONE RUN (0/100)\""));
        assertTrue(panel.contains("\"3. SCORE 250 POINTS IN TOTAL (0/250)\""));
        assertTrue(panel.contains("\"DAILY HUNT\""));
        assertTrue(panel.contains("\"REWARD: 500 COINS\""));
        // Level 1 with none of its three missions done.
        assertTrue(panel.contains("\"1 (0%)\""));
        assertTrue(panel.contains("\"REWARD: MULTIPLIER x2\""));
        game.back();
        game.idle(1);

        GameSession session = startRun(game);
        // Exactly 100 is enough to complete the one-run mission, so the target counts as reached
        // when it is equalled.
        session.addScore(100);
        game.idle(0.5f);
        assertTrue(game.shows("t_mission_completed.png"));
        assertTrue(game.shows("\"REACH 100 POINTS IN ONE RUN\""));

        // 750 points finish the other two: the set is done, the multiplier goes up.
        session.addScore(650);
        // The multiplier is raised within addScore itself, while the set-completed banner only
        // shows later, hence the 15-second poll.
        assertEquals(2, session.getMultiplier());
        assertTrue(showsWithin(game, "t_mission_set_completed.png", 15));
        assertTrue(game.shows("\"MULTIPLIER x2\""));
        // This set pays a multiplier, not coins, so no coins are saved.
        assertEquals(0, GameData.getInstance().getSavedCoins());
        assertEquals(1, session.getCurrentReward().getProgress());
    }

    @Test
    public void perRunMissionsStartOverAndCumulativeOnesAreKeptAcrossARestart() {
        GameDriver game = GameDriver.startToMenu();
        GameSession session = startRun(game);
        // 120 passes the 100 target in this run.
        session.addScore(120);
        // The next run.
        session.startSession();
        session.addScore(10);

        // Running the activity to destroy and starting anew proves the progress was saved, not
        // only held in memory.
        game.controller.pause().stop().destroy();
        game = GameDriver.startToMenu();
        String panel = openMissions(game);
        // The first mission is back at 0 after the restart, while the completed second one keeps
        // its 120 and the cumulative third adds both runs, 120 + 10 = 130.
        assertTrue(panel.contains("\"1. SCORE 750 POINTS (0/750)\""));
        assertTrue(panel.contains("\"2. REACH 100 POINTS IN ONE RUN (120/100)\""));
        assertTrue(panel.contains("\"3. SCORE 250 POINTS IN TOTAL (130/250)\""));
        // One of three missions done gives 1/3, shown as 33%.
        assertTrue(panel.contains("\"1 (33%)\""));
    }

    @Test
    public void theDailyHuntPaysOnceADay() {
        GameDriver game = GameDriver.startToMenu();
        GameSession session = startRun(game);
        // 199 kills of enemy type 0 plus one of type 1 leave the hunt one short of 200, so nothing
        // is paid yet.
        for (int i = 0; i < 199; i++) {
            session.addKill(0, 0, 0);
        }
        session.addKill(1, 0, 0); // another enemy than today's
        assertEquals(0, GameData.getInstance().getSavedCoins());
        session.addKill(0, 0, 0);
        // The 200th matching kill pays the 500 coins at once, inside addKill.
        assertEquals(500, GameData.getInstance().getSavedCoins());
        assertTrue(showsWithin(game, "t_daily_misison_completed.png", 5));

        // The pause panel shows the daily hunt, done; later kills pay nothing more.
        game.tap("b_pause.png");
        game.idle(1.5f);
        assertTrue(game.shows("\"500 COINS OBTAINED\""));
        assertTrue(game.shows("\"(DONE)\""));
        // A 201st matching kill leaves the coins unchanged.
        session.addKill(0, 0, 0);
        assertEquals(500, GameData.getInstance().getSavedCoins());

        game.controller.pause().stop().destroy();
        game = GameDriver.startToMenu();
        assertTrue(openMissions(game).contains("\"500 COINS OBTAINED\""));
        // After the restart the loaded hunt still counts as done, so checkProgress reports false.
        assertFalse(GameSession.getInstance().getDailyQuest().checkProgress(1, 0));
    }
}
