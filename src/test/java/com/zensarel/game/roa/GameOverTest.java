/*
 * Plays whole runs through GameDriver under Robolectric until the hero dies, then checks the
 * revive offer, the result screen and the records kept in GameSession, GameData and Preferences.
 * Both tests share playUntilDeath, which scores a few kills and then lets the enemies end the run.
 * The first test declines a revive with no coins, checks the result numbers and the saved bests,
 * then starts a second run to see the best score held and the kills added. The second test pays
 * for a revive and checks that the next offer costs more.
 */
package com.zensarel.game.roa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zensarel.game.roa.menu.GameScene;
import com.zensarel.game.roa.session.GameSession;
import com.zensarel.game.roa.skills.GameData;
import com.zensarel.game.roa.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

    /** Swings the knife until a few enemies fall, then lets the enemies hit the hero until the revive offer. */
    static void playUntilDeath(GameDriver game) {
        // Capped at 200 taps of 0.4 s, which is 80 simulated seconds, so a run that never reaches
        // three kills still moves on to the wait for death.
        for (int i = 0; i < 200 && GameSession.getInstance().getKills() < 3; i++) {
            game.tap("b_knife");
            game.idle(0.4f);
        }
        // Nothing here hurts the hero; waitFor lets the game run until enemies bring it to the
        // revive state.
        game.waitFor(() -> GameScene.getState() == GameScene.STATE_REVIVE);
        assertEquals(GameScene.STATE_REVIVE, GameScene.getState());
        // One more second so the revive panel is on screen before callers look for its button and
        // price.
        game.idle(1);
    }

    @Test
    public void theRunEndsOnTheResultScreenWithItsNumbersInTheRecords() {
        GameDriver game = GameDriver.startRun(false);
        playUntilDeath(game);
        assertTrue(game.shows("b_reviv.png"));
        // The first offer of a run is priced 1000.
        assertTrue(game.shows("Text \"1000\""));

        // No coins: the revive opens the not-enough-coins popup; its "no" leaves the offer to run out.
        game.tap("b_reviv.png");
        game.idle(1);
        assertTrue(game.shows("YOU NEED 1000 MORE COINS"));
        game.tap("b_no.png");
        // Five idle seconds let the declined offer run out and the result screen replace it.
        game.idle(5);
        assertEquals(GameScene.STATE_RESULT, GameScene.getState());
        assertTrue(game.shows("h_die.png"));

        GameSession session = GameSession.getInstance();
        int score = session.getScore();
        int kills = session.getKills();
        assertTrue(kills > 0);
        // The " at (236.5," part pins the number to the column drawn at that x, so the same value
        // elsewhere on screen cannot satisfy the check; coins sit in the column at 559.5.
        assertTrue(game.shows("Text \"" + score + "\" at (236.5,"));
        assertTrue(game.shows("Text \"" + kills + "\" at (236.5,"));
        assertTrue(game.shows("Text \"" + session.getCoins() + "\" at (559.5,"));
        // After the first run, the best score and total kills are simply this run's values, both
        // in memory and in the saved preferences.
        assertEquals(score, session.getBestScore());
        assertEquals(kills, session.getTotalKills());
        assertEquals(session.getCoins(), GameData.getInstance().getSavedCoins());
        assertEquals(score, Preferences.getInstance().getInt("ninjai_best_score", 0));
        assertEquals(kills, Preferences.getInstance().getInt("ninjai_total_kills", 0));

        // Home, and a second run that scores less keeps the best.
        game.tap("b_home.png");
        game.idle(2);
        game.tap("button_start1.png");
        game.idle(1);
        // No taps this time, so the offer is never taken and the second wait sees it expire into
        // the result screen.
        game.waitFor(() -> GameScene.getState() == GameScene.STATE_REVIVE);
        game.waitFor(() -> GameScene.getState() == GameScene.STATE_RESULT);
        assertTrue(game.shows("h_die.png"));
        assertEquals(score, session.getBestScore());
        // getKills now reports the second run alone, so the lifetime total must be the first run's
        // kills plus these.
        assertEquals(kills + session.getKills(), session.getTotalKills());
    }

    @Test
    public void coinsBuyARevive() {
        GameDriver game = GameDriver.startRun(false);
        // Exactly the first revive price, so buying it should leave zero saved coins.
        GameData.getInstance().addCoins(1000, true);
        playUntilDeath(game);
        game.tap("b_reviv.png");
        game.idle(1);
        assertFalse(game.shows("b_reviv.png"));
        assertEquals(0, GameData.getInstance().getSavedCoins());
        // The purchase puts the run straight back into play with a living hero rather than on the
        // result screen.
        assertEquals(GameScene.STATE_GAME_START, GameScene.getState());
        assertTrue(game.activity.gameScene.getPlayer().getHealth() > 0);

        // The next offer in this run costs 1000 + 2000.
        game.waitFor(() -> GameScene.getState() == GameScene.STATE_REVIVE);
        game.idle(1);
        assertTrue(game.shows("Text \"3000\""));
    }
}
