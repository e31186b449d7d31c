package com.zensarel.game.roa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.zensarel.game.roa.menu.GameScene;
import com.zensarel.game.roa.session.GameSession;
import com.zensarel.game.roa.skills.GameData;
import com.zensarel.game.roa.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 16: coins, skills, items and records survive pausing and recreating the activity. */
@RunWith(RobolectricTestRunner.class)
public class SaveRestoreTest {

    @Test
    public void progressSurvivesARestart() {
        GameDriver game = GameDriver.startToMenu();
        GameData.getInstance().addCoins(2000, true);
        game.tap("button_powerup.png");
        game.idle(2);
        game.tap("ATTACK SPEED");
        game.tap("b_buy.png");
        game.tap("b_utilities.png");
        game.idle(2);
        game.tap(400, 200);
        game.tap("b_buy.png");
        game.tap("b_back.png");
        game.idle(2);

        game.tap("button_start1.png");
        game.idle(1);
        game.tap("b_skip.png");
        game.idle(3);
        assertEquals(0, GameScene.getState());
        int coins = GameData.getInstance().getSavedCoins();
        assertTrue(coins >= 1000);
        assertEquals(1, GameSession.getInstance().getGamesPlayed());
        GameData before = GameData.getInstance();
        GameSession session = GameSession.getInstance();

        // Into the background during the run, then the activity is gone.
        game.controller.pause().stop().destroy();
        // Written to the store, not only held in memory.
        assertEquals(coins, ShopTest.store().getInt("ninjai_coins", -1));
        assertEquals(1, ShopTest.store().getInt("ninjai_pul_0", -1));
        assertEquals(1, ShopTest.store().getInt("ninjai_uq_0", -1));
        assertEquals(1, ShopTest.store().getInt("ninjai_games_played", -1));
        game = GameDriver.startToMenu();

        assertNotSame(before, GameData.getInstance());
        assertNotSame(session, GameSession.getInstance());
        assertEquals(coins, GameData.getInstance().getSavedCoins());
        assertEquals(1, GameData.getInstance().getHeroData().getSkills()[0].getLevel());
        assertEquals(1, GameData.getInstance().getHeroData().getItems()[0].getLevel());
        assertEquals(1, GameSession.getInstance().getGamesPlayed());

        game.tap("button_powerup.png");
        game.idle(2);
        assertTrue(game.shows("\"" + coins + "\""));
        game.tap("b_utilities.png");
        game.idle(2);
        assertTrue(game.shows("YOU HAVE: 1"));
    }

    @Test
    public void deferredWritesWaitForTheFlushWhenTheGameGoesToTheBackground() {
        GameDriver game = GameDriver.startToMenu();
        Preferences.getInstance().putInt("some_count", 7, false);
        assertEquals(7, Preferences.getInstance().getInt("some_count", 0));
        SharedPreferences stored = game.activity.getSharedPreferences("roa_prefs", Context.MODE_PRIVATE);
        assertFalse(stored.contains("some_count"));

        game.controller.pause();
        assertEquals(7, stored.getInt("some_count", 0));
        assertNull(Preferences.getInstance().getString("missing", null));
    }
}
