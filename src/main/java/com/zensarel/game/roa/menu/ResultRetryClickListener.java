/*
 * Starts a new run from the result screen's retry button by calling resetGame and then startGame
 * on the GameScene it was given.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

class ResultRetryClickListener implements PressableSprite.PressListener {
    final ResultScreen screen;
    private final GameScene manager;

    ResultRetryClickListener(ResultScreen resultScreen, GameScene manager) {
        screen = resultScreen;
        this.manager = manager;
    }

    @Override
    public void onClick(PressableSprite button) {
        manager.resetGame();
        manager.startGame();
    }
}
