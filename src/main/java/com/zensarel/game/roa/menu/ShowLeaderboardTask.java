/*
 * Passed to runOnUiThread by RecordsLeaderboardClickListener; reaches the activity through the
 * listener's screen and shows a leaderboard by its ID string.
 */
package com.zensarel.game.roa.menu;

class ShowLeaderboardTask implements Runnable {
    final RecordsLeaderboardClickListener listener;

    ShowLeaderboardTask(RecordsLeaderboardClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    public void run() {
        listener.screen.activity.showLeaderboard("YOUR_LEADERBOARD_ID");
    }
}
