/*
 * Checks the pause panel during a run: the game clock stops while paused, resume runs a countdown
 * before play goes on, retry starts a new game and home returns to the menu. A second test sends
 * the activity to the background and back, which must open the pause panel and, in a tutorial run,
 * hide the lesson until the countdown ends.
 */
package com.zensarel.game.roa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zensarel.game.roa.menu.GameScene;
import com.zensarel.game.roa.session.GameSession;
import com.zensarel.game.roa.skills.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {

    @Test
    public void pauseResumesAfterTheCountdownRetryRestartsHomeOpensTheMenu() {
        GameDriver game = GameDriver.startRun(false);
        game.tap("b_pause.png");
        game.idle(1.5f);
        assertTrue(game.shows("h_paused.png"));
        float clock = GameData.getInstance().getClock();
        game.idle(1);
        // A second of idle time leaves the clock exactly where it was, with zero tolerance.
        assertEquals(clock, GameData.getInstance().getClock(), 0f);

        game.tap("b_resume.png");
        // 1.2 s closes the panel and shows the countdown, not play.
        game.idle(1.2f);
        assertFalse(game.shows("h_paused.png"));
        assertTrue(game.shows("t_startingin.png"));
        assertEquals(GameScene.STATE_COUNTDOWN, GameScene.getState());
        // Two more seconds end the countdown and play resumes with no child scene left over.
        game.idle(2);
        assertFalse(game.shows("t_startingin.png"));
        assertEquals(GameScene.STATE_GAME_START, GameScene.getState());
        assertNull(game.activity.gameScene.getChildScene());
        clock = GameData.getInstance().getClock();
        game.idle(1);
        // The clock moves again once play is back.
        assertTrue(GameData.getInstance().getClock() > clock);

        int played = GameSession.getInstance().getGamesPlayed();
        game.tap("b_pause.png");
        game.idle(1.5f);
        game.tap("b_retry.png");
        game.idle(1);
        // Retry counts as one more game played and goes straight to play.
        assertEquals(played + 1, GameSession.getInstance().getGamesPlayed());
        assertEquals(GameScene.STATE_GAME_START, GameScene.getState());
        assertFalse(game.shows("h_paused.png"));

        game.tap("b_pause.png");
        game.idle(1.5f);
        game.tap("b_home.png");
        game.idle(2);
        // Home leaves the run for the main menu with its start button.
        assertEquals(GameScene.STATE_MENU, GameScene.getState());
        assertTrue(game.shows("button_start1.png"));
    }

    @Test
    public void goingToTheBackgroundPausesAndATutorialRunGetsItsLessonBack() {
        // true starts the run with the tutorial, whose first lesson is on screen.
        GameDriver game = GameDriver.startRun(true);
        assertTrue(game.shows("t_tutorial1.png"));
        game.controller.pause();
        // A pause and resume of the activity, as when the app goes to the background.
        game.controller.resume();
        game.idle(1.5f);
        assertTrue(game.shows("h_paused.png"));
        assertFalse(game.shows("t_tutorial1.png"));

        game.tap("b_resume.png");
        game.idle(1.2f);
        assertTrue(game.shows("t_startingin.png"));
        game.idle(2);
        assertFalse(game.shows("t_startingin.png"));
        // The lesson comes back only after the countdown finishes.
        assertTrue(game.shows("t_tutorial1.png"));
    }
}
