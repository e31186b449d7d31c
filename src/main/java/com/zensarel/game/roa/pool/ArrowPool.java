/*
 * Builds arrow obstacles for ArrowManager's pool, which calls newObject only when no freed arrow
 * is waiting.
 */
package com.zensarel.game.roa.pool;

import com.badlogic.gdx.utils.Pool;
import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.game.roa.obstacle.Obstacle;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.IEntity;

class ArrowPool extends Pool<Obstacle> {

    final ArrowManager owner;
    private final IEntity parent;

    ArrowPool(final ArrowManager manager, final IEntity parent) {
        owner = manager;
        this.parent = parent;
    }

    @Override
    protected Obstacle newObject() {
        return createArrow();
    }

    protected Obstacle createArrow() {
        // Each new arrow gets the arrow texture and the shared vertex buffer manager and is
        // attached to the parent once, here, so a reused arrow is already attached.
        final Obstacle ret = new Obstacle(TextureLoader.loadTexture("e6_arrow.png"),
                RGame.vbo);
        parent.attachChild(ret);
        return ret;
    }

}
