/*
 * Wraps a GamesClient for the game activity. Every sign-in, whether it comes from onStart or from
 * a request made while signed out, goes through signInCallback, whose private handlers do the
 * bookkeeping before they call the game's abstract hooks. A success stores a preference flag that
 * later starts read to sign in again. A failure clears pendingAction and, when a top-scores load
 * started the sign-in, answers onLoadFailed. Score loads answer through the one ScoreListener
 * given to setListener, while loadAllScores only fills a buffer that getScoreBuffer hands back.
 */
package com.gartenix.gems.nices.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;

/**
 * Adds Play Games sign-in, achievements and the leaderboard to the game activity. A player who has
 * signed in once is signed in again on every start. Requests made while signed out start a sign-in;
 * achievements and leaderboard screens requested that way are opened by the game's
 * onSignInSucceeded through pendingAction (1 achievements, 2 leaderboard).
 */
public abstract class GSActivity extends RGame {

    /** Answers of the leaderboard loads, given on the UI thread. */
    public static interface ScoreListener {
        void onScoresLoaded(LeaderboardScoreBuffer buffer);

        void onLoadFailed();

        void onPlayerScore(LeaderboardScore score);

        void onPlayerScoreFailed();

        void onEmpty();
    }

    public static final int ACTION_NONE = 0;
    public static final int ACTION_ACHIEVEMENTS = 1;
    public static final int ACTION_LEADERBOARD = 2;

    /** Scores kept for the rival markers of a run. */
    private static final int MAX_KEPT_SCORES = 25;

    private static final String PREFS_NAME = "GSActivity";
    private static final String SIGNED_IN_KEY = "GSActivity_signed_in";

    /**
     * Set only by showAchievements and showLeaderboard when they start a sign-in, and cleared to
     * ACTION_NONE when a sign-in fails. A success leaves it unchanged, so onSignInSucceeded has to
     * read it and reset it.
     */
    protected int pendingAction;

    private final GamesClient gamesClient = new GamesClient();
    /**
     * Both callbacks go through the private handlers, so the flags and the preference are settled
     * before the game's hooks run.
     */
    private final GamesClient.SignInListener signInCallback = new GamesClient.SignInListener() {
        @Override
        public void onSignInSucceeded() {
            signInSucceeded();
        }

        @Override
        public void onSignInFailed() {
            signInFailed();
        }
    };

    private ScoreListener scoreListener;
    private LeaderboardScoreBuffer scoreBuffer;
    /** A top-scores load is waiting for the sign-in it started. */
    private boolean loadPending;

    /** Sign-in finished; called on the UI thread. */
    public abstract void onSignInSucceeded();

    public abstract void onSignInFailed();

    @Override
    protected void onStart() {
        super.onStart();
        // Signs in only when not already signed in and a past sign-in succeeded, so a player who
        // never signed in is never asked to at start.
        if (!gamesClient.isSignedIn() && getSignInPreferences().getBoolean(SIGNED_IN_KEY, false)) {
            gamesClient.signIn(signInCallback);
        }
    }

    public void setListener(ScoreListener listener) {
        this.scoreListener = listener;
    }

    public boolean isSignedIn() {
        return gamesClient.isSignedIn();
    }

    /** The signed-in player, or null. */
    public Player getPlayer() {
        return gamesClient.getCurrentPlayer();
    }

    public void showAchievements() {
        if (gamesClient.isSignedIn()) {
            gamesClient.showAchievements();
        } else {
            pendingAction = ACTION_ACHIEVEMENTS;
            gamesClient.signIn(signInCallback);
        }
    }

    public void showLeaderboard(String leaderboardId) {
        if (gamesClient.isSignedIn()) {
            gamesClient.showLeaderboard(leaderboardId);
        } else {
            pendingAction = ACTION_LEADERBOARD;
            gamesClient.signIn(signInCallback);
        }
    }

    /** Loads the best scores into the kept buffer (getScoreBuffer), replacing the previous one. */
    public void loadAllScores() {
        // No sign-in check is made here. A failure keeps the previous buffer and tells the
        // scoreListener nothing.
        gamesClient.loadTopScores(MAX_KEPT_SCORES, new GamesClient.ScoresListener() {
            @Override
            public void onScoresLoaded(LeaderboardScoreBuffer buffer) {
                scoreBuffer = buffer;
            }

            @Override
            public void onScoresFailed() {
            }
        });
    }

    /** The scores of the last loadAllScores, or null. */
    public LeaderboardScoreBuffer getScoreBuffer() {
        return scoreBuffer;
    }

    /**
     * Signed in: loads the best max scores and answers the listener. Signed out: starts a sign-in;
     * the game asks again once it succeeds, and a failed sign-in answers onLoadFailed.
     */
    public void loadTopScores(int max) {
        if (!gamesClient.isSignedIn()) {
            // The load is not retried when the sign-in succeeds; the flag only makes a failed
            // sign-in answer onLoadFailed.
            loadPending = true;
            gamesClient.signIn(signInCallback);
            return;
        }
        gamesClient.loadTopScores(max, new GamesClient.ScoresListener() {
            @Override
            public void onScoresLoaded(LeaderboardScoreBuffer buffer) {
                // Without a listener the result is dropped.
                if (scoreListener == null) {
                    return;
                }
                // A null buffer is treated as a board with no entries.
                if (buffer == null) {
                    scoreListener.onEmpty();
                } else {
                    scoreListener.onScoresLoaded(buffer);
                }
            }

            @Override
            public void onScoresFailed() {
                if (scoreListener != null) {
                    scoreListener.onLoadFailed();
                }
            }
        });
    }

    /** Loads the player's own entry: onPlayerScore (null when none) or onPlayerScoreFailed. */
    public void loadPlayerScore() {
        gamesClient.loadPlayerScore(new GamesClient.PlayerScoreListener() {
            @Override
            public void onPlayerScoreLoaded(LeaderboardScore score) {
                if (scoreListener != null) {
                    scoreListener.onPlayerScore(score);
                }
            }

            @Override
            public void onPlayerScoreFailed() {
                if (scoreListener != null) {
                    scoreListener.onPlayerScoreFailed();
                }
            }
        });
    }

    private void signInSucceeded() {
        loadPending = false;
        // commit writes synchronously, so the flag is stored before the game's hook runs.
        getSignInPreferences().edit().putBoolean(SIGNED_IN_KEY, true).commit();
        onSignInSucceeded();
    }

    private void signInFailed() {
        // Dropped so that a later, unrelated sign-in does not open a screen the player asked for
        // earlier.
        pendingAction = ACTION_NONE;
        if (loadPending) {
            loadPending = false;
            // The listener hears the failure before the game's onSignInFailed hook runs.
            if (scoreListener != null) {
                scoreListener.onLoadFailed();
            }
        }
        onSignInFailed();
    }

    private SharedPreferences getSignInPreferences() {
        return getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
