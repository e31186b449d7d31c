// Stand-in for Google Play Games services (an ad/billing/sign-in service, not rebuilt): only the members this project calls.
package com.google.android.gms.games;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sign-in and leaderboard client. Signed out until signIn is called; signing in always succeeds
 * with {@link #LOCAL_PLAYER}. There is one leaderboard, held in memory: it has only the scores put
 * with {@link #putScore} (none otherwise; nothing is ever submitted). Every answer is posted to the
 * main looper, never given inside the call. The native achievements/leaderboard screens are not
 * rebuilt.
 */
public class GamesClient {
    /** The player every sign-in signs in as. */
    public static final Player LOCAL_PLAYER = new Player("local_player", "Player");

    /** The held leaderboard, one entry per player, rank not yet assigned. */
    private static final List<LeaderboardScore> SCORES = new ArrayList<LeaderboardScore>();

    public interface SignInListener {
        void onSignInSucceeded();

        void onSignInFailed();
    }

    public interface ScoresListener {
        /** Signed in: the best scores, best first (may be empty). */
        void onScoresLoaded(LeaderboardScoreBuffer buffer);

        /** Signed out. */
        void onScoresFailed();
    }

    public interface PlayerScoreListener {
        /** Signed in: the signed-in player's entry, or null when the player has no score. */
        void onPlayerScoreLoaded(LeaderboardScore score);

        /** Signed out. */
        void onPlayerScoreFailed();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean signedIn;

    /** Signs in as the local player; the listener hears of it on the main looper. */
    public void signIn(final SignInListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                signedIn = true;
                listener.onSignInSucceeded();
            }
        });
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    /** The signed-in player, or null when signed out. */
    public Player getCurrentPlayer() {
        return signedIn ? LOCAL_PLAYER : null;
    }

    /** Answers with the best maxResults held scores, ranked from 1, or fails when signed out. */
    public void loadTopScores(final int maxResults, final ScoresListener listener) {
        final boolean ok = signedIn;
        final List<LeaderboardScore> ranked = rankedScores();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    listener.onScoresLoaded(new LeaderboardScoreBuffer(
                            ranked.subList(0, Math.min(maxResults, ranked.size()))));
                } else {
                    listener.onScoresFailed();
                }
            }
        });
    }

    /** Answers with the signed-in player's ranked entry (null if none), or fails when signed out. */
    public void loadPlayerScore(final PlayerScoreListener listener) {
        final boolean ok = signedIn;
        LeaderboardScore own = null;
        for (LeaderboardScore s : rankedScores()) {
            if (s.getScoreHolder().getPlayerId().equals(LOCAL_PLAYER.getPlayerId())) {
                own = s;
            }
        }
        final LeaderboardScore found = own;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    listener.onPlayerScoreLoaded(found);
                } else {
                    listener.onPlayerScoreFailed();
                }
            }
        });
    }

    /** Native achievements screen: not rebuilt. */
    public void showAchievements() {
    }

    /** Native leaderboard screen: not rebuilt. */
    public void showLeaderboard(String leaderboardId) {
    }

    /** Puts a player's score on the held leaderboard, replacing that player's earlier one. */
    public static void putScore(Player player, long rawScore) {
        synchronized (SCORES) {
            // An earlier score of the player is replaced even when it was higher; a Play Games
            // leaderboard keeps only each player's best score.
            for (int i = 0; i < SCORES.size(); i++) {
                if (SCORES.get(i).getScoreHolder().getPlayerId().equals(player.getPlayerId())) {
                    SCORES.remove(i);
                    break;
                }
            }
            SCORES.add(new LeaderboardScore(0, rawScore, player));
        }
    }

    /** Empties the held leaderboard. */
    public static void clearScores() {
        synchronized (SCORES) {
            SCORES.clear();
        }
    }

    /** The held scores, best first, with ranks 1, 2, ... */
    private static List<LeaderboardScore> rankedScores() {
        List<LeaderboardScore> sorted;
        synchronized (SCORES) {
            sorted = new ArrayList<LeaderboardScore>(SCORES);
        }
        Collections.sort(sorted, new Comparator<LeaderboardScore>() {
            @Override
            public int compare(LeaderboardScore a, LeaderboardScore b) {
                return Long.compare(b.getRawScore(), a.getRawScore());
            }
        });
        List<LeaderboardScore> ranked = new ArrayList<LeaderboardScore>();
        for (int i = 0; i < sorted.size(); i++) {
            LeaderboardScore s = sorted.get(i);
            ranked.add(new LeaderboardScore(i + 1, s.getRawScore(), s.getScoreHolder()));
        }
        return ranked;
    }
}
