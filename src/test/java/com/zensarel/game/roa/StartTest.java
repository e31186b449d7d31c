package com.zensarel.game.roa;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void theLogoSplashShowsWhileTheGameLoads() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String screen = activity.getEngine().dumpScreen();
        assertTrue(screen.contains("splash/logo.png"));
        assertFalse(screen.contains("loading.png"));
    }

    @Test
    public void theLoadersPlayButtonOpensTheMainMenu() {
        GameDriver game = GameDriver.start();
        assertFalse(game.shows("splash/logo.png"));
        game.idle(4);
        game.tap("b_play.png");
        game.idle(2);
        assertFalse(game.shows("b_play.png"));
        assertTrue(game.shows("button_start1.png"));
    }
}
