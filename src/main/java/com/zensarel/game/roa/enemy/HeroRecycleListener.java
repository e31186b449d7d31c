/*
 * Returns a pooled effect to EffectManager once its animation ends; onStart and onFrame do
 * nothing.
 */
package com.zensarel.game.roa.enemy;

import com.zensarel.game.roa.entity.AnimatedComposite;
import com.zensarel.game.roa.pool.EffectManager;

final class HeroRecycleListener implements AnimatedComposite.AnimationListener {

    final HeroCharacter hero;

    HeroRecycleListener(HeroCharacter hero) {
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
        // Recycling only at the end lets the animation play through before the pooled instance is
        // reused.
        EffectManager.getInstance().recycle(animation);
    }

}
