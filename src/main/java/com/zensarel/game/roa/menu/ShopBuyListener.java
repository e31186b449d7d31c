package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

/**
 * Shop button handler. It sets the shop's return state to 5 (closing returns to the menu), then
 * calls showShop(5, 1).
 */
class ShopBuyListener implements PressableSprite.PressListener
{
    final ShopNotificationPanel owner;
    private final GameScene scene;

    ShopBuyListener(ShopNotificationPanel panel, GameScene scene)
    {
        this.owner = panel;
        this.scene = scene;
    }

    @Override
    public void onClick(PressableSprite sprite)
    {

        this.scene.getShopScene().setReturnState(GameScene.STATE_MENU);
        this.scene.showShop(GameScene.STATE_MENU, ShopScene.TAB_UTILITIES);
    }
}
