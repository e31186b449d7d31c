/*
 * Passed to runOnUiThread by RecordsAchievementClickListener; reaches the activity through the
 * listener's screen to show achievements.
 */
package com.zensarel.game.roa.menu;

class ShowAchievementsTask implements Runnable {
    final RecordsAchievementClickListener listener;

    ShowAchievementsTask(RecordsAchievementClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    public void run() {
        listener.screen.activity.showAchievements();
    }
}
