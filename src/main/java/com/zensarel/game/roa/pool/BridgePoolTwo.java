package com.zensarel.game.roa.pool;

import com.badlogic.gdx.utils.Pool;
import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.game.roa.enemy.MovingDecoration;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.IEntity;

/**
 * Pool for bridge decorations built with index 1 and the second bridge texture pair. New objects
 * are created only when the free list is empty.
 */
class BridgePoolTwo extends Pool<MovingDecoration> {

    final BridgeManager owner;
    private final IEntity parent;
    private final IEntity scene;

    BridgePoolTwo(final BridgeManager manager,
            final IEntity parent, final IEntity scene) {
        owner = manager;
        this.parent = parent;
        this.scene = scene;
    }

    @Override
    protected MovingDecoration newObject() {
        return createBridge();
    }

    /**
     * Each bridge is attached to the scene once, when it is built. After that it stays attached
     * whether it is in use or freed.
     */
    protected MovingDecoration createBridge() {
        final MovingDecoration ret = new MovingDecoration(
                1, TextureLoader.loadTexture("bridge_back2.png"),
                TextureLoader.loadTexture("bridge_front2.png"), parent, RGame.vbo);
        // The height index matches the index passed to the constructor. Keep the two in step if
        // either changes.
        ret.heightAt(1);
        scene.attachChild(ret);
        return ret;
    }

}
