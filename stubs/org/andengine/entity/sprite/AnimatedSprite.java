// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A tiled sprite that can step through its tiles on its own while it is updated. */
public class AnimatedSprite extends TiledSprite {
    private boolean mAnimationRunning;
    private float mFrameDuration;
    private float mFrameProgress;

    public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    /** Cycles through all tiles forever, pFrameDurationEach milliseconds per tile, starting at tile 0. */
    public void animate(final long pFrameDurationEach) {
        mFrameDuration = pFrameDurationEach / 1000f;
        mFrameProgress = 0;
        mAnimationRunning = pFrameDurationEach > 0;
        setCurrentTileIndex(0);
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (mAnimationRunning) {
            mFrameProgress += pSecondsElapsed;
            final int tileCount = getTileCount();
            while (mFrameProgress >= mFrameDuration) {
                mFrameProgress -= mFrameDuration;
                setCurrentTileIndex((getCurrentTileIndex() + 1) % tileCount);
            }
        }
    }
}
