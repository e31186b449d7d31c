/*
 * Opens the shop from the result screen's shop button. It first sets the shop's return state to
 * STATE_RESULT, then calls showShop with 0 and the utilities tab.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

class ResultShopClickListener implements PressableSprite.PressListener {
    final ResultScreen screen;
    private final GameScene manager;

    ResultShopClickListener(ResultScreen resultScreen, GameScene manager) {
        screen = resultScreen;
        this.manager = manager;
    }

    @Override
    public void onClick(PressableSprite button) {
        manager.getShopScene().setReturnState(GameScene.STATE_RESULT);
        manager.showShop(0, ShopScene.TAB_UTILITIES);
    }
}
