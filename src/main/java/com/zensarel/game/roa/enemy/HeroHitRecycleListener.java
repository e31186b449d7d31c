/*
 * Attached to an effect spawned from EffectManager, it frees that effect in onEnd so the pool can
 * hand it out again.
 */
package com.zensarel.game.roa.enemy;

import com.zensarel.game.roa.entity.AnimatedComposite;
import com.zensarel.game.roa.pool.EffectManager;

/**
 * Returns a finished hit effect to the EffectManager pool. It only stores the hero and ignores
 * start and frame.
 */
final class HeroHitRecycleListener implements AnimatedComposite.AnimationListener {
    
    final HeroCharacter hero;

    HeroHitRecycleListener(HeroCharacter hero) {
        this.hero = hero;
    }

    @Override
    public void onStart(AnimatedComposite animation) {
        
    }
    
    @Override
    public void onFrame(AnimatedComposite animation, int frame) {
        
    }

    @Override
    public void onEnd(AnimatedComposite animation) {
        // Recycles whatever composite the animation reports, so one listener instance can serve
        // any effect.
        EffectManager.getInstance().recycle(animation);
    }
    
}
