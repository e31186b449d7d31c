/*
 * Builds explosion particles for ExplosionManager's single pool, which calls newObject only when
 * its free list is empty. Particles of both kinds come from here, and the spawn helpers set the
 * kind.
 */
package com.zensarel.game.roa.pool;

import android.opengl.GLES20;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.roa.entity.Particle;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.IEntity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class ExplosionPool extends Pool<Particle> {

    final ExplosionManager owner;
    private final VertexBufferObjectManager vbo;
    private final IEntity scene;

    ExplosionPool(final ExplosionManager manager,
            final VertexBufferObjectManager vbo, final IEntity scene) {
        owner = manager;
        this.vbo = vbo;
        this.scene = scene;
    }

    @Override
    protected Particle newObject() {
        return createParticle();
    }

    protected Particle createParticle() {
        final Particle ret = new Particle(TextureLoader.loadTexture("pts_4.png"),
                vbo);
        // Standard alpha blending weights the texture by its alpha over whatever is already drawn,
        // which lets AlphaModifier fade the particle out; each new particle is attached to the
        // scene once, here.
        ret.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        scene.attachChild(ret);
        return ret;
    }

}
