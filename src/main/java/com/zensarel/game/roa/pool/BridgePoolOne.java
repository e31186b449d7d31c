package com.zensarel.game.roa.pool;

import com.badlogic.gdx.utils.Pool;
import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.game.roa.enemy.Bridge;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.IEntity;

/**
 * Pool for bridges built with index 0 and the first bridge texture pair. New objects
 * are created only when the free list is empty.
 */
class BridgePoolOne extends Pool<Bridge> {

    final BridgeManager owner;
    private final IEntity parent;
    private final IEntity scene;

    BridgePoolOne(final BridgeManager manager,
            final IEntity parent, final IEntity scene) {
        owner = manager;
        this.parent = parent;
        this.scene = scene;
    }

    @Override
    protected Bridge newObject() {
        return createBridge();
    }

    /**
     * Each bridge is attached to the scene once, when it is built. After that it stays attached
     * whether it is in use or freed.
     */
    protected Bridge createBridge() {
        final Bridge ret = new Bridge(
                0, TextureLoader.loadTexture("bridge_back1.png"),
                TextureLoader.loadTexture("bridge_front1.png"), parent, RGame.vbo);
        // The height index matches the index passed to the constructor. Keep the two in step if
        // either changes.
        ret.heightAt(0);
        scene.attachChild(ret);
        return ret;
    }

}
