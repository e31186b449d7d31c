/*
 * Routes a press of the yes button to ReviewAndLikeScene.onConfirm, which records and opens
 * whichever request showIfEligible chose.
 */
package com.zensarel.game.roa.menu;

import com.zensarel.game.roa.hud.PressableSprite;

class ReviewConfirmListener implements PressableSprite.PressListener
{
    final ReviewAndLikeScene owner;

    ReviewConfirmListener(ReviewAndLikeScene panel)
    {
        this.owner = panel;
    }

    @Override
    public void onClick(PressableSprite sprite)
    {
        this.owner.onConfirm();
    }
}
