// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.sprite.batch;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A parent whose children, all {@link Sprite}s of one texture, are drawn in one batch (up to its capacity). */
public class SpriteGroup extends Entity {
    /**
     * Texture, capacity and manager are all ignored in this stub; AndEngine keeps them for
     * batching.
     */
    public SpriteGroup(final ITexture pTexture, final int pCapacity,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
    }

    /** Only sprites are accepted (the capacity limits what is drawn, which never happens here). */
    @Override
    public void attachChild(final IEntity pEntity) throws IllegalArgumentException {
        if (!(pEntity instanceof Sprite)) {
            throw new IllegalArgumentException("A SpriteGroup only accepts children of type Sprite, got "
                    + pEntity.getClass().getSimpleName() + ".");
        }
        super.attachChild(pEntity);
    }
}
