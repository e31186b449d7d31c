/*
 * Handles a press on the records screen's leaderboard button by passing a ShowLeaderboardTask to
 * runOnUiThread, which opens the leaderboard through the screen's activity.
 */
package com.zensarel.game.roa.menu;

import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.game.roa.hud.PressableSprite;

class RecordsLeaderboardClickListener implements PressableSprite.PressListener {
    final RecordsScreen screen;

    RecordsLeaderboardClickListener(RecordsScreen recordsScreen) {
        screen = recordsScreen;
    }

    @Override
    public void onClick(PressableSprite button) {
        RGame.getGameContext().runOnUiThread(new ShowLeaderboardTask(this));
    }
}
