/*
 * Sends a press on the result screen's home button to ResultScreen.back, which ignores presses
 * while a transition is running.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

class ResultBackClickListener implements PressableSprite.PressListener {
    final ResultScreen screen;

    ResultBackClickListener(ResultScreen resultScreen) {
        screen = resultScreen;
    }

    @Override
    public void onClick(PressableSprite button) {
        screen.back();
    }
}
