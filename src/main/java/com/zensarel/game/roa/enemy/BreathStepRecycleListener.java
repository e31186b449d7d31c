/*
 * Returns a pooled effect to EffectManager once its animation ends, so the instance can be spawned
 * again; onStart and onFrame do nothing.
 */
package com.zensarel.game.roa.enemy;

import com.zensarel.game.roa.entity.AnimatedComposite;
import com.zensarel.game.roa.pool.EffectManager;

final class BreathStepRecycleListener implements AnimatedComposite.AnimationListener {
    
    final BreathStepListener owner;

    BreathStepRecycleListener(BreathStepListener owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(AnimatedComposite animation) {
        
    }
    
    @Override
    public void onFrame(AnimatedComposite animation, int frame) {
        
    }

    @Override
    public void onEnd(AnimatedComposite animation) {
        // Recycling in the end callback keeps the effect visible for the whole "active" animation
        // that BreathStepListener starts with this listener.
        EffectManager.getInstance().recycle(animation);
    }
    
}
