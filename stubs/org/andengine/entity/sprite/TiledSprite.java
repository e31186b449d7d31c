// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.sprite;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A sprite showing one tile of a tiled region at a time; its size is tile 0's and stays when the tile changes. */
public class TiledSprite extends Sprite {
    protected int mCurrentTileIndex;

    public TiledSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pTiledTextureRegion.getWidth(0), pTiledTextureRegion.getHeight(0), pTiledTextureRegion,
                pVertexBufferObjectManager, null);
    }

    public TiledSprite(final float pX, final float pY, final float pWidth, final float pHeight,
            final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager,
            final ShaderProgram pShaderProgram) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager, pShaderProgram);
    }

    public ITiledTextureRegion getTiledTextureRegion() {
        return (ITiledTextureRegion) mTextureRegion;
    }

    public int getCurrentTileIndex() {
        return mCurrentTileIndex;
    }

    public void setCurrentTileIndex(final int pCurrentTileIndex) {
        // Stores the index with no range check; AndEngine also refreshes the texture coordinates
        // for the new tile.
        mCurrentTileIndex = pCurrentTileIndex;
    }

    public int getTileCount() {
        return getTiledTextureRegion().getTileCount();
    }
}
