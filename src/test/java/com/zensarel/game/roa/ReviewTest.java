/*
 * Checks the review and like prompts on result screens, which depend on the number of games played
 * and on saved flags. playGames reaches a game count by retrying from the pause panel, dieToResult
 * waits for the run to end on its own, and asked shows the result screen again by visiting the
 * shop and coming back until a prompt appears or the tries run out.
 */
package com.zensarel.game.roa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.zensarel.game.roa.menu.GameScene;
import com.zensarel.game.roa.session.GameSession;
import com.zensarel.game.roa.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    /** The first run plus retries from the pause panel, each a game played. */
    private static GameDriver playGames(int games) {
        GameDriver game = GameDriver.startRun(false);
        // Each retry counts one more game played.
        while (GameSession.getInstance().getGamesPlayed() < games) {
            game.tap("b_pause.png");
            game.idle(1.5f);
            game.tap("b_retry.png");
            game.idle(1);
        }
        return game;
    }

    private static void dieToResult(GameDriver game) {
        // Nothing is tapped, so the enemies end the run by themselves.
        game.waitFor(() -> GameScene.getState() == GameScene.STATE_RESULT);
        game.idle(2);
        assertTrue(game.shows("h_die.png"));
    }

    /**
     * The prompt shows on a share of the result screens: the result is shown again by going to the
     * shop and back, until the prompt comes or the tries run out.
     */
    private static boolean askedToReview(GameDriver game, int tries) {
        return asked(game, "h_review.png", tries);
    }

    private static boolean asked(GameDriver game, String title, int tries) {
        // Each try costs 5 simulated seconds of shop and back.
        for (int i = 0; i < tries && !game.shows(title); i++) {
            game.tap("b_shop.png");
            game.idle(2);
            game.back();
            game.idle(3);
        }
        return game.shows(title);
    }

    @Test
    public void fromTheTenthGameTheResultAsksForAReviewAndYesOpensTheStore() {
        GameDriver game = playGames(9);
        dieToResult(game);
        // Nine games: no prompt, even over 12 showings.
        assertFalse(askedToReview(game, 12));

        game.tap("b_retry.png");
        game.idle(1);
        // The retry makes this the tenth game.
        assertEquals(10, GameSession.getInstance().getGamesPlayed());
        dieToResult(game);
        // The prompt comes on only a share of results, so up to 40 showings are allowed.
        assertTrue(askedToReview(game, 40));

        game.tap("b_yes.png");
        game.idle(2.5f);
        assertFalse(game.shows("h_review.png"));
        assertTrue(game.shows("h_die.png"));
        // "Yes" saves has_reviewed and opens the activity's market link.
        assertTrue(Preferences.getInstance().getBoolean("has_reviewed", false));
        Intent store = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(game.activity.getMarketLink(), store.getDataString());
        // Once reviewed, the prompt stops coming.
        assertFalse(askedToReview(game, 12));
    }

    @Test
    public void laterSilencesThePrompt() {
        GameDriver game = playGames(10);
        dieToResult(game);
        assertTrue(askedToReview(game, 40));

        game.tap("b_later.png");
        game.idle(2.5f);
        assertFalse(game.shows("h_review.png"));
        // "Later" does not mark a review, yet the prompt stays away for the next 12 showings.
        assertFalse(Preferences.getInstance().getBoolean("has_reviewed", false));
        assertFalse(askedToReview(game, 12));
    }

    /** After the review, from the twentieth game the result asks for a like; yes opens the page. */
    @Test
    public void afterTheReviewTheTwentiethGameAsksForALike() {
        // Saved as reviewed with 19 games, so the run started next is the twentieth.
        RuntimeEnvironment.getApplication().getSharedPreferences("roa_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("has_reviewed", true).putInt("ninjai_games_played", 19).commit();
        GameDriver game = GameDriver.startRun(false);
        assertEquals(20, GameSession.getInstance().getGamesPlayed());
        dieToResult(game);
        assertTrue(asked(game, "h_likeus.png", 40));

        game.tap("b_yes.png");
        game.idle(2.5f);
        assertFalse(game.shows("h_likeus.png"));
        // "Yes" saves has_liked, opens the page, and the like prompt stops coming.
        assertTrue(Preferences.getInstance().getBoolean("has_liked", false));
        Intent page = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertFalse(asked(game, "h_likeus.png", 12));
    }
}
