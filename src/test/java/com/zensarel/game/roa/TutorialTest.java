package com.zensarel.game.roa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zensarel.game.roa.enemy.HeroCharacter;
import com.zensarel.game.roa.menu.GameScene;
import com.zensarel.game.roa.menu.TutorialScene;
import com.zensarel.game.roa.pool.HouseManager;
import com.zensarel.game.roa.skills.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first start: the cutscene with its skip button, then the tutorial to its end; later starts skip it. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @Test
    public void theFirstStartPlaysTheCutsceneUntilSkipped() {
        GameDriver game = GameDriver.startToMenu();
        game.tap("button_start1.png");
        game.idle(1);
        assertEquals(GameScene.STATE_CUTSCENE, GameScene.getState());
        assertTrue(game.shows("cutscene_1.png"));
        game.idle(2);
        assertTrue(game.shows("cutscene_2.png"));

        game.tap("b_skip.png");
        assertEquals(GameScene.STATE_GAME_START, GameScene.getState());
        assertFalse(game.shows("cutscene_"));
        assertFalse(game.shows("b_skip.png"));
    }

    /** Idles in small steps until the tutorial shows the given step's hint. */
    private static void waitForHint(GameDriver game, int step, float seconds) {
        TutorialScene tutorial = TutorialScene.getInstance();
        String hint = "t_tutorial" + step + ".png";
        for (float t = 0; t < seconds && !(tutorial.getStep() == step && game.shows(hint)); t += 0.1f) {
            game.idle(0.1f);
        }
        assertEquals(step, tutorial.getStep());
        assertTrue(game.shows(hint));
    }

    @Test
    public void theTutorialStepsAdvanceOnTheTouchesTheyAskForAndTheEndIsKept() {
        GameDriver game = GameDriver.startRun(true);
        game.idle(1);
        TutorialScene tutorial = TutorialScene.getInstance();
        GameScene scene = (GameScene) game.activity.getEngine().getScene();
        HeroCharacter hero = scene.getPlayer();
        assertEquals(1, tutorial.getStep());
        assertTrue(game.shows("t_tutorial1.png"));
        game.idle(3);
        assertEquals(1, tutorial.getStep());

        // Touch: the hero jumps and step 2 follows; it turns into step 3 on its own.
        game.tap(480, 300);
        assertEquals(2, tutorial.getStep());
        waitForHint(game, 3, 5);
        assertFalse(scene.isReady());
        // A single jump is not what step 3 asks for; a second touch in the air (the roll) is.
        game.tap(480, 300);
        game.idle(2);
        assertEquals(3, tutorial.getStep());
        game.tap(480, 300);
        game.tap(480, 300);
        assertTrue(hero.isRolling());
        waitForHint(game, 4, 4);

        // An enemy runs in and the knife pulses; the knife kills it.
        waitForHint(game, 5, 10);
        game.tap("b_knife.png");
        assertEquals(6, tutorial.getStep());
        // A house comes; under its roof, a swipe up lands the hero on it, and from there a swipe down dives.
        waitForHint(game, 7, 15);
        assertEquals(1, HouseManager.getInstance().getUsedHouses().size);
        float ground = hero.getY();
        game.swipe(480, 400, 480, 200);
        assertTrue(hero.getY() < ground - 100);
        waitForHint(game, 8, 3);
        game.swipe(480, 200, 480, 400);
        assertEquals(ground, hero.getY(), 1);
        assertEquals(9, tutorial.getStep());
        // The last enemy, a touch, and the tutorial ends.
        waitForHint(game, 10, 20);
        game.tap(480, 300);
        waitForHint(game, 12, 3);
        game.idle(4);
        assertFalse(tutorial.isActive());
        assertFalse(game.shows("t_tutorial"));
        assertTrue(scene.isReady());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("roa_prefs", Context.MODE_PRIVATE)
                .getBoolean("NINJAI_SHOW_TUTORIAL", true));
        assertTrue(GameData.getInstance().isTutorialDone());

        // The next start goes from the cutscene straight into the run.
        game.controller.pause().stop().destroy();
        game = GameDriver.startToMenu();
        game.tap("button_start1.png");
        game.idle(1);
        game.tap("b_skip.png");
        game.idle(3);
        assertFalse(TutorialScene.getInstance().isActive());
        assertTrue(((GameScene) game.activity.getEngine().getScene()).isReady());
        assertTrue(GameData.getInstance().isTutorialDone());
        game.tap(480, 300);
        game.idle(2);
        assertFalse(game.shows("t_tutorial"));
    }
}
