/*
 * Forwards a press of the restart panel's later button to RestartScene.onDismiss, which closes the
 * panel through back() without changing any setting.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

class RestartLaterListener implements PressableSprite.PressListener
{
    final RestartScene owner;

    RestartLaterListener(RestartScene panel)
    {
        this.owner = panel;
    }

    @Override
    public void onClick(PressableSprite sprite)
    {
        this.owner.onDismiss();
    }
}
