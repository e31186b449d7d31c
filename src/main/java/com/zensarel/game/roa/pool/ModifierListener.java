/*
 * Hands a particle back to its ExplosionManager once an entity modifier on it finishes. The
 * particle is fixed at construction, so the pItem passed by the modifier is not used, and the
 * particle's kind decides where it is recycled.
 */
package com.zensarel.game.roa.pool;

import com.zensarel.game.roa.entity.Particle;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ModifierListener implements IEntityModifier.IEntityModifierListener
{

    final ExplosionManager owner;

    private final Particle target;

    ModifierListener(ExplosionManager pool, Particle particle)
    {
        owner = pool;
        target = particle;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
    {

    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
    {
        // hand the particle back to its pool once its animation is over
        owner.recycle(target, target.getKind());
    }
}
