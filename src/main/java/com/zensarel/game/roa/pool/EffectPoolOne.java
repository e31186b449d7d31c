/*
 * Builds TYPE_EFFECT1 composites for EffectManager's pool, which calls newObject only when no
 * freed composite is waiting.
 */
package com.zensarel.game.roa.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.roa.entity.AnimatedComposite;
import com.zensarel.game.roa.entity.EntityPool;

import org.andengine.entity.IEntity;

class EffectPoolOne extends Pool<AnimatedComposite> {

    final EffectManager owner;
    private final EntityPool pack;
    private final IEntity scene;

    EffectPoolOne(final EffectManager manager, final EntityPool pack,
            final IEntity scene) {
        owner = manager;
        this.pack = pack;
        this.scene = scene;
    }

    @Override
    protected AnimatedComposite newObject() {
        return createEffect();
    }

    protected AnimatedComposite createEffect() {
        final AnimatedComposite ret = new AnimatedComposite(pack);
        // The tag names this composite's pool, and EffectManager.recycle uses it to route the
        // composite back. The template comes from the manager's map, which the constructor fills
        // before any pool is used, and the scene attachment happens once, at creation.
        ret.setTag(EffectManager.TYPE_EFFECT1);
        ret.setTemplate(owner.templates.get(EffectManager.TYPE_EFFECT1), null);
        scene.attachChild(ret);
        return ret;
    }

}
