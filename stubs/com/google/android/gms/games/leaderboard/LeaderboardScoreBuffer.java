// Stand-in for Google Play Games services (an ad/billing/sign-in service, not rebuilt): only the members this project calls.
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;
import java.util.List;

/** A fixed list of scores, best first. */
public class LeaderboardScoreBuffer {
    private final List<LeaderboardScore> scores;

    public LeaderboardScoreBuffer(List<LeaderboardScore> scores) {
        this.scores = new ArrayList<LeaderboardScore>(scores);
    }

    public int getCount() {
        return scores.size();
    }

    public LeaderboardScore get(int index) {
        return scores.get(index);
    }
}
