// Stand-in for Google Play Games services (an ad/billing/sign-in service, not rebuilt): only the members this project calls.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

/** One leaderboard entry: rank (1 = best), raw score and the player holding it. */
public class LeaderboardScore {
    private final long rank;
    private final long rawScore;
    private final Player scoreHolder;

    public LeaderboardScore(long rank, long rawScore, Player scoreHolder) {
        this.rank = rank;
        this.rawScore = rawScore;
        this.scoreHolder = scoreHolder;
    }

    public long getRank() {
        return rank;
    }

    public long getRawScore() {
        return rawScore;
    }

    public String getDisplayScore() {
        // Gives just the number; the real entry gives the score formatted by the leaderboard's own
        // format settings.
        return String.valueOf(rawScore);
    }

    public Player getScoreHolder() {
        return scoreHolder;
    }

    public String getScoreHolderDisplayName() {
        return scoreHolder.getDisplayName();
    }
}
