/*
 * Hands an explosion particle back to ExplosionManager when the modifier it listens to finishes;
 * the start callback does nothing.
 */
package com.zensarel.game.roa.pool;

import com.zensarel.game.roa.entity.Particle;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ExplosionListener implements IEntityModifier.IEntityModifierListener {

    final ExplosionManager owner;
    private final Particle particle;

    ExplosionListener(final ExplosionManager manager, final Particle particle) {
        owner = manager;
        this.particle = particle;
    }

    public void onModifierStarted(
            IModifier<IEntity> pEntityModifier,
            IEntity pItem) {
    }

    public void onModifierFinished(
            IModifier<IEntity> pEntityModifier,
            IEntity pItem) {
        // Recycles the particle given at construction and passes its kind, so the manager lowers
        // the matching counter.
        owner.recycle(particle, particle.getKind());
    }
}
