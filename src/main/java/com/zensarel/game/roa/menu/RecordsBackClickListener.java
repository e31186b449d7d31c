/*
 * Sends a press on the records screen's back button straight to RecordsScreen.back, with no thread
 * hand-off or extra checks.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

class RecordsBackClickListener implements PressableSprite.PressListener {
    final RecordsScreen screen;

    RecordsBackClickListener(RecordsScreen recordsScreen) {
        screen = recordsScreen;
    }

    @Override
    public void onClick(PressableSprite button) {
        screen.back();
    }
}
