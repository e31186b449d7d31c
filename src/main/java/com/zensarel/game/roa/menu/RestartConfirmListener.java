/*
 * Forwards a press of the restart panel's yes button to RestartScene.onConfirm, which flips the
 * graphics setting and restarts the activity.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

class RestartConfirmListener implements PressableSprite.PressListener
{
    final RestartScene owner;

    RestartConfirmListener(RestartScene panel)
    {
        this.owner = panel;
    }

    @Override
    public void onClick(PressableSprite sprite)
    {
        this.owner.onConfirm();
    }
}
