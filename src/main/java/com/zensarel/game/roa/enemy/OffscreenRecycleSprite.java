/*
 * A pooled particle that hands itself back to StoneManager as soon as it has moved completely past
 * the left edge with negative speed.
 */
package com.zensarel.game.roa.enemy;

import com.zensarel.game.roa.entity.Particle;
import com.zensarel.game.roa.pool.StoneManager;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class OffscreenRecycleSprite extends Particle {
    public static final int KIND_FIRST = 0;
    
    public static final int KIND_SECOND = 1;

    public OffscreenRecycleSprite(ITextureRegion textureRegion,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        super(textureRegion, pVertexBufferObjectManager);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        // Checked after the base update has moved it: with mX -130 and width 120 the right edge is
        // at -10, so the sprite is released.
        if (speed < 0 && mX + getWidthScaled() < 0) {
            StoneManager.getInstance().release(this);
        }
    }

}
