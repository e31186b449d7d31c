/*
 * Returns a pooled effect to EffectManager once its animation ends, so the instance can be spawned
 * again; onStart and onFrame do nothing.
 */
package com.zensarel.game.roa.enemy;

import com.zensarel.game.roa.entity.AnimatedComposite;
import com.zensarel.game.roa.pool.EffectManager;

final class EffectRecycleListener implements AnimatedComposite.AnimationListener {
    
    final BreathBaseListener owner;

    EffectRecycleListener(BreathBaseListener owner) {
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
        // Recycling only at the end lets the animation play through before the pooled instance
        // becomes available for another spawn.
        EffectManager.getInstance().recycle(animation);
    }
    
}
