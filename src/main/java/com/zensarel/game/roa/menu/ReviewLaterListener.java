/*
 * Routes a press of the later button to ReviewAndLikeScene.onDismiss, which closes the panel and
 * blocks later showings from this instance.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

class ReviewLaterListener implements PressableSprite.PressListener
{
    final ReviewAndLikeScene owner;

    ReviewLaterListener(ReviewAndLikeScene panel)
    {
        this.owner = panel;
    }

    @Override
    public void onClick(PressableSprite sprite)
    {
        this.owner.onDismiss();
    }
}
