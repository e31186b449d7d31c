/*
 * Handles a press on the records screen's achievements button by passing a ShowAchievementsTask to
 * runOnUiThread, which opens achievements through the screen's activity.
 */
package com.zensarel.game.roa.menu;

import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.game.roa.hud.PressableSprite;

class RecordsAchievementClickListener implements PressableSprite.PressListener {
    final RecordsScreen screen;

    RecordsAchievementClickListener(RecordsScreen recordsScreen) {
        screen = recordsScreen;
    }

    @Override
    public void onClick(PressableSprite button) {
        RGame.getGameContext().runOnUiThread(new ShowAchievementsTask(this));
    }
}
