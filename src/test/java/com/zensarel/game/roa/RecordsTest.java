/*
 * Checks the records panel against saved totals, and Play Games sign-in: a one-time coin bonus and
 * the friends' leaderboard rows. Scores come from GamesClient's static score table, which the
 * @After method empties so tests do not see each other's scores. Saved state is checked across
 * starts by destroying the activity and starting a new GameDriver.
 */
package com.zensarel.game.roa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.Player;
import com.zensarel.game.roa.skills.GameData;
import com.zensarel.game.roa.util.Preferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 11: records, Play Games sign-in and the friends' leaderboard rows, from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @After
    public void emptyTheLeaderboard() {
        // The score table is static and outlives a test, so it is cleared after each one.
        GamesClient.clearScores();
    }

    @Test
    public void recordsShowTheSavedBestScoreAndTotals() {
        GameDriver game = GameDriver.startToMenu();
        // The first start is torn down before the values are written, so the next start loads
        // them.
        game.controller.pause().stop().destroy();
        // What earlier runs saved; the next start reads it.
        Preferences prefs = Preferences.getInstance();
        prefs.putInt("ninjai_best_score", 12345, true);
        prefs.putInt("ninjai_games_played", 17, true);
        prefs.putInt("ninjai_total_kills", 321, true);
        prefs.putInt("ninjai_most_coins", 456, true);
        prefs.putInt("ninjai_total_coins", 7890, true);

        game = GameDriver.startToMenu();
        game.tap("button_record.png");
        game.idle(2);
        assertTrue(game.shows("h_records.png"));
        for (String value : new String[] {"12345", "17", "321", "456", "7890"}) {
            // The value is passed as the message so a failure names the missing number.
            assertTrue(value, game.shows("\"" + value + "\""));
        }
    }

    @Test
    public void signingInPaysTheBonusOnceAndTheLeaderboardAnswers() {
        GameDriver game = GameDriver.startToMenu();
        int coins = GameData.getInstance().getSavedCoins();
        game.tap("button_record.png");
        game.idle(2);
        assertTrue(game.shows("AND GET 2000 COINS FOR FREE"));

        game.tap("b_gplus_signin.png");
        game.idle(1);
        // The 2000 bonus is saved at sign-in and the new total is drawn at once.
        assertEquals(coins + 2000, GameData.getInstance().getSavedCoins());
        assertTrue(game.shows("\"" + (coins + 2000) + "\""));
        assertTrue(game.shows("NO ONE IN YOUR CIRCLES HAS PLAYED"));

        // Friends have played; the player signed out of Play Games meanwhile.
        GamesClient.putScore(new Player("p2", "Hana"), 5000);
        GamesClient.putScore(GamesClient.LOCAL_PLAYER, 3000);
        GamesClient.putScore(new Player("p3", "Kenji"), 1000);
        game.controller.pause().stop().destroy();
        // Clearing these preferences makes the next start treat the player as signed out.
        RuntimeEnvironment.getApplication().getSharedPreferences("GSActivity", Context.MODE_PRIVATE)
                .edit().clear().commit();

        game = GameDriver.startToMenu();
        game.tap("button_record.png");
        game.idle(2);
        assertTrue(game.shows("SIGN IN WITH GOOGLE"));
        // The bonus offer is gone because it was already paid.
        assertFalse(game.shows("AND GET 2000 COINS"));
        game.tap("b_gplus_signin.png");
        game.idle(1);
        // Signing in again pays nothing more.
        assertEquals(coins + 2000, GameData.getInstance().getSavedCoins());
        // Rows run from the highest score down, names in upper case, the local player labelled as
        // such.
        assertTrue(game.shows("\"1. HANA\""));
        assertTrue(game.shows("\"2. PLAYER (ME)\""));
        assertTrue(game.shows("\"3. KENJI\""));
        assertTrue(game.shows("\"5000\""));
    }

    @Test
    public void theLeaderboardShowsALongNameAndThePlayerInSixthPlace() {
        GamesClient.putScore(new Player("p2", "Maximilian Schwarzenberger"), 9000);
        // i from 3 to 6 gives 8700, 8600, 8500 and 8400, ranks 2 to 5, so Friend5 at 8500 is
        // fourth and the player at 3000 is sixth.
        for (int i = 3; i <= 6; i++) {
            GamesClient.putScore(new Player("p" + i, "Friend" + i), 9000 - i * 100);
        }
        GamesClient.putScore(GamesClient.LOCAL_PLAYER, 3000);
        GamesClient.putScore(new Player("p7", "Kenji"), 1000);

        GameDriver game = GameDriver.startToMenu();
        game.tap("button_record.png");
        game.idle(2);
        game.tap("b_gplus_signin.png");
        game.idle(1);
        assertTrue(game.shows("\"1. MAXIMILIAN SCHWARZENBERGER\""));
        assertTrue(game.shows("\"4. FRIEND5\""));
        assertTrue(game.shows("\"6. PLAYER (ME)\""));
        assertTrue(game.shows("\"3000\""));
        // Friend6 ranks fifth at 8400 yet is not drawn, while the player in sixth is.
        assertFalse(game.shows("FRIEND6"));
    }
}
