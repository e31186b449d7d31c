/*
 * Plays the game through GameDriver and checks the back key in each state. In the menu it closes
 * panels one at a time and finishes the activity from the bare main menu. It is ignored in the
 * cutscene, in a tutorial step, in the countdown and at the revive offer. In a plain run it
 * pauses, and from the result screen it goes home.
 */
package com.zensarel.game.roa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zensarel.game.roa.menu.GameScene;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

    /** The main menu with nothing opened over it. */
    private static boolean menuAlone(GameDriver game) {
        // The menu counts as alone only when the game scene's child is the main menu scene itself
        // and nothing is stacked on that scene.
        Scene menu = game.activity.gameScene.getChildScene();
        return GameScene.getState() == GameScene.STATE_MENU && menu == game.activity.gameScene.getMainMenuScene()
                && !menu.hasChildScene();
    }

    @Test
    public void backClosesEachMenuPanelAndLeavesFromTheBareMenu() {
        GameDriver game = GameDriver.startRun(false);
        // startRun ends in play, so pause and then home is the way to reach the menu.
        game.tap("b_pause.png");
        game.idle(1.5f);
        game.tap("b_home.png");
        game.idle(2);
        assertTrue(menuAlone(game));

        for (String button : new String[] {"button_setting.png", "button_powerup.png", "button_record.png", "b_quest.png"}) {
            game.tap(button);
            game.idle(1.5f);
            assertFalse(button, menuAlone(game));
            game.back();
            game.idle(1.5f);
            assertTrue(button, menuAlone(game));
        }
        // Closing the four panels must not have finished the activity. Only the next back, on the
        // bare menu, does that.
        assertFalse(game.activity.isFinishing());

        game.back();
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void backIsIgnoredInTheCutsceneAndInATutorialStep() {
        GameDriver game = GameDriver.startToMenu();
        game.tap("button_start1.png");
        game.idle(1);
        game.back();
        // Back in the cutscene changes nothing: the state and the skip button remain.
        assertEquals(GameScene.STATE_CUTSCENE, GameScene.getState());
        assertTrue(game.shows("b_skip.png"));
        game.tap("b_skip.png");
        game.idle(2);
        // The tutorial's first step takes no back key.
        assertTrue(game.shows("t_tutorial1.png"));
        game.back();
        assertFalse(game.shows("h_paused.png"));
        assertTrue(game.shows("t_tutorial1.png"));
    }

    @Test
    public void backInAPlainRunPausesCountsDownAndEndsTheResultAtHome() {
        GameDriver game = GameDriver.startRun(false);
        game.back();
        game.idle(1.5f);
        assertTrue(game.shows("h_paused.png"));
        // Back on the pause screen resumes through a countdown rather than going straight into
        // play.
        game.back();
        game.idle(1.2f);
        assertEquals(GameScene.STATE_COUNTDOWN, GameScene.getState());
        // A back during the countdown is ignored, and play starts after two more seconds.
        game.back();
        assertEquals(GameScene.STATE_COUNTDOWN, GameScene.getState());
        game.idle(2);
        assertEquals(GameScene.STATE_GAME_START, GameScene.getState());

        // The run is left to play until the hero dies and the revive offer shows. The seeded
        // generator makes this the same every time.
        game.waitFor(() -> GameScene.getState() == GameScene.STATE_REVIVE);
        game.idle(1);
        game.back();
        assertEquals(GameScene.STATE_REVIVE, GameScene.getState());
        assertTrue(game.shows("b_reviv.png"));

        game.waitFor(() -> GameScene.getState() == GameScene.STATE_RESULT);
        game.idle(2);
        assertTrue(game.shows("h_die.png"));
        // From the result screen, back goes home to the bare menu.
        game.back();
        game.idle(2);
        assertTrue(menuAlone(game));
    }
}
