/*
 * Press listener that switches MainActivity's game scene to the level-select state when clicked;
 * initGame installs it as the play listener of the promo loader scene.
 */
package com.zensarel.game.roa;

import com.zensarel.game.roa.hud.PressableSprite;
import com.zensarel.game.roa.menu.GameScene;

class LoadCompleteListener implements PressableSprite.PressListener {

    final MainActivity activity;

    LoadCompleteListener(MainActivity pHost) {
        activity = pHost;
    }

    @Override
    public void onClick(PressableSprite pPressableSprite) {
        activity.gameScene.switchState(GameScene.STATE_LEVEL_SELECT);
    }

}
