/*
 * Animation listener that acts only at the end of the animation; onStart and onFrame do nothing.
 * onEnd takes an effect from EffectManager's pool, places it, and plays it with an
 * EffectRecycleListener built from this listener.
 */
package com.zensarel.game.roa.enemy;

import com.zensarel.game.roa.entity.AnimatedComposite;
import com.zensarel.game.roa.pool.EffectManager;
import com.zensarel.game.roa.util.SoundManager;

/**
 * When the hero's "die" animation ends on the base of a house, the hero switches to "breath",
 * sound 2 plays, and a stationary effect starts at contactPadding beside the hero.
 */
final class BreathBaseListener implements AnimatedComposite.AnimationListener {

    final HeroCharacter hero;

    BreathBaseListener(HeroCharacter hero) {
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
        hero.playAnimation("breath");
        AnimatedComposite effect = EffectManager.getInstance().spawn(EffectManager.TYPE_EFFECT2);

        // Placed right after spawn, at the hero's current spot, offset by contactPadding in x
        // only.
        effect.setPosition(hero.getPositionX() + hero.contactPadding, hero.getPositionY());

        SoundManager.play(2);
        // Zero x velocity keeps the effect where it was placed.
        effect.setVelocityX(0f);
        effect.playAnimation("active", 0, new EffectRecycleListener(this));
    }

}
