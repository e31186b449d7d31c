/*
 * Pools animated effect composites of two kinds and tracks the ones in play. The constructor loads
 * one template per kind into templates before it builds the two pools, whose factories read those
 * templates when they make a new object. spawn takes from the pool chosen by type and resets
 * display state, and recycle hides the object and returns it to the pool named by its tag. A
 * composite's tag must therefore stay equal to its kind while it is active.
 */
package com.zensarel.game.roa.pool;

import android.util.SparseArray;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.roa.entity.AnimatedComposite;
import com.zensarel.game.roa.entity.EffectTemplate;
import com.zensarel.game.roa.entity.EntityPool;
import com.zensarel.game.roa.util.EffectFileLoader;

import org.andengine.entity.IEntity;

public class EffectManager {
    public static final int TYPE_EFFECT1 = 0;
    public static final int TYPE_EFFECT2 = 1;

    private Pool<AnimatedComposite>[] pools;
    private Array<AnimatedComposite> active;
    private static EffectManager instance;
    SparseArray<EffectTemplate> templates;

    @SuppressWarnings("unchecked")
    private EffectManager(final IEntity scene, final EntityPool pack) {
        pools = new Pool[2];
        active = new Array<AnimatedComposite>();
        templates = new SparseArray<EffectTemplate>();
        templates.put(TYPE_EFFECT1,
                EffectFileLoader.loadTemplate("gfx/game/effect1.json"));
        templates.put(TYPE_EFFECT2,
                EffectFileLoader.loadTemplate("gfx/game/effect2.json"));

        pools[TYPE_EFFECT1] = new EffectPoolOne(this, pack, scene);
        pools[TYPE_EFFECT2] = new EffectPoolTwo(this, pack, scene);
    }

    public static EffectManager getInstance() {
        return instance;
    }

    public static EffectManager create(final IEntity scene,
            final EntityPool pack) {
        instance = new EffectManager(scene, pack);

        return instance;
    }

    /**
     * type must be TYPE_EFFECT1 or TYPE_EFFECT2; any other value falls outside the two-slot pools
     * array and throws.
     */
    public AnimatedComposite spawn(int type) {
        final AnimatedComposite ret = pools[type].obtain();

        active.add(ret);

        ret.setVisible(true);
        ret.setZIndexSorted(1500, true);
        ret.setFlippedHorizontal(false);

        return ret;
    }

    public void recycle(final AnimatedComposite particle) {
        particle.setVisible(false);
        particle.setVelocity(0f, 0f);
        particle.setScale(1f);

        // The object is freed only when it was found in the active list, matched with equals
        // rather than by identity.
        if (active.removeValue(particle, false)) {
            pools[particle.getTag()].free(particle);
        }
    }

    public Array<AnimatedComposite> getActive() {
        return active;
    }

    public void stopAll() {
        // Only horizontal velocity is zeroed; the effects stay active and stay in the list.
        for (int i = active.size - 1; i >= 0; --i) {
            active.get(i).setVelocityX(0);
        }
    }

    public void recycleAll() {
        for (int i = active.size - 1; i >= 0; --i) {
            recycle(active.get(i));
        }
    }
}
