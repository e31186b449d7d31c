/*
 * Closes the shop notification panel through its back() when the back button is pressed; no shop
 * state changes.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

class ShopBackListener implements PressableSprite.PressListener
{
    final ShopNotificationPanel owner;

    ShopBackListener(ShopNotificationPanel panel)
    {
        this.owner = panel;
    }

    @Override
    public void onClick(PressableSprite sprite)
    {
        this.owner.back();
    }
}
