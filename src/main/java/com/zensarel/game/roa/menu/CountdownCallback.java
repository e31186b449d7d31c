package com.zensarel.game.roa.menu;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Timer tick for CountdownScene. Each tick lowers count by one, shows the new value and animates
 * it.
 */
class CountdownCallback implements ITimerCallback
{
    final CountdownScene owner;

    CountdownCallback(CountdownScene panel)
    {
        this.owner = panel;
    }

    @Override
    public void onTimePassed(TimerHandler handler)
    {
        this.owner.count -= 1;
        this.owner.countdownLabel.setText("" + this.owner.count);
        owner.animateScale();
        // Only the tick that reaches exactly 0 ends the countdown. A tutorial run gets its lesson
        // overlay back (showTutorialOverlay); any other run goes back to state 0.
        if (this.owner.count == 0)
        {
            if (!this.owner.game.isTutorialShown())
            {

                this.owner.game.switchState(GameScene.STATE_GAME_START);
            }
            else
            {

                this.owner.game.showTutorialOverlay();
            }
        }
    }
}
