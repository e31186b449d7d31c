/*
 * Hands out pooled animated shadow composites that show a given animation frame, and tracks every
 * shadow currently out in liveShadows until release returns it to the pool. create must run before
 * getInstance is non-null, and each call to create replaces the instance.
 */
package com.zensarel.game.roa.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.roa.entity.EntityPool;
import com.zensarel.game.roa.entity.IndexedAnimatedComposite;
import com.zensarel.game.roa.util.DebugLog;

import org.andengine.entity.IEntity;

public class ShadowManager
{
    private static ShadowManager instance;
    private Pool<IndexedAnimatedComposite> pool;

    /**
     * An unordered array with room for 1000 entries, so removal moves the last element into the
     * gap instead of shifting the rest.
     */
    private Array<IndexedAnimatedComposite> liveShadows = new Array<IndexedAnimatedComposite>(false, 1000);

    private ShadowManager(IEntity parent, EntityPool entityPool)
    {
        pool = new MovieClipPool(this, entityPool, parent);
    }

    public static ShadowManager getInstance()
    {
        return instance;
    }

    public static ShadowManager create(IEntity parent, EntityPool entityPool)
    {
        instance = new ShadowManager(parent, entityPool);
        return instance;
    }

    public IndexedAnimatedComposite obtainShadow(int frameIndex, String animationName, int color)
    {
        IndexedAnimatedComposite shadow = pool.obtain();
        shadow.showFrame(frameIndex, animationName);
        shadow.setVisible(true);
        // Modifiers are cleared because a pooled shadow may still carry modifiers from its
        // previous use.
        shadow.clearEntityModifiers();
        shadow.setAlpha(0.8f);
        shadow.setZIndexSorted(900, true);

        liveShadows.add(shadow);

        DebugLog.log("PoolShadow::obtain() - mOnLiveShadow.size = ", liveShadows.size);
        return shadow;
    }

    public void release(IndexedAnimatedComposite shadow)
    {
        // The shadow is parked off screen, hidden and stopped before pooling, so a reused shadow
        // starts still.
        shadow.setPosition(-1000, -1000);
        shadow.setVisible(false);
        shadow.setVelocity(0, 0);

        liveShadows.removeValue(shadow, true);
        pool.free(shadow);
    }

    public void releaseAll()
    {
        int size = liveShadows.size;
        // Walking from the end keeps every remaining index valid while release removes entries.
        for (int i = size - 1; i >= 0; i--)
        {
            release(liveShadows.get(i));
        }
    }
}
