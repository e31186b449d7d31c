/*
 * Keeps a pool of arrow obstacles and a list of the arrows in play. spawn takes an arrow from the
 * pool and records it, recycle parks it off screen and hands it back, and updateAll sets each live
 * arrow's scroll speed from its angle. getInstance returns null until create has run, and each
 * create builds a fresh manager and pool that replace the one getInstance returns.
 */
package com.zensarel.game.roa.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.roa.obstacle.Obstacle;

import org.andengine.entity.IEntity;

public class ArrowManager {
    private Pool<Obstacle> arrowPool;
    private Array<Obstacle> arrows;
    private static ArrowManager instance;

    public ArrowManager(final IEntity parent) {
        this.arrows = new Array<Obstacle>();
        this.arrowPool = new ArrowPool(this, parent);
    }

    public static ArrowManager create(final IEntity parent) {
        instance = new ArrowManager(parent);
        return instance;
    }

    public static ArrowManager getInstance() {
        return instance;
    }

    /**
     * Reused arrows keep their earlier visibility and modifiers, so both are reset before the
     * arrow joins the live list.
     */
    public Obstacle spawn() {
        final Obstacle ret = arrowPool.obtain();
        ret.setVisible(true);
        ret.clearEntityModifiers();
        arrows.add(ret);
        return ret;
    }

    public void recycle(final Obstacle obs) {
        obs.setVelocity(0f, 0f);
        obs.clearEntityModifiers();
        obs.setPosition(-500, -500);
        obs.setVisible(false);

        // Removal matches by identity, so recycling the same arrow twice frees it to the pool only
        // once.
        if (arrows.removeValue(obs, true)) {
            arrowPool.free(obs);
        }
    }

    public void recycleAll() {
        // Walks backwards because recycle removes the current arrow from the list.
        for (int i = arrows.size - 1; i >= 0; i--) {
            recycle(arrows.get(i));
        }
    }

    public void updateAll() {
        for (int i = arrows.size - 1; i >= 0; i--) {
            final Obstacle obs = arrows.get(i);
            // Horizontal speed is minus flightSpeed times the cosine of the angle in degrees:
            // angle 0 gives -flightSpeed, angle 60 gives half of that and angle 90 gives 0.
            obs.setScrollSpeed(-Obstacle.flightSpeed * MathUtils.cosDeg(obs.getAngle()));
        }
    }

    public Array<Obstacle> getArrows() {
        return arrows;
    }

}
