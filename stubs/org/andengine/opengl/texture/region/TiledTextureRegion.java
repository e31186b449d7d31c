// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** Tiles given as separate regions of one texture. */
public class TiledTextureRegion implements ITiledTextureRegion {
    protected final ITexture mTexture;
    protected final ITextureRegion[] mTextureRegions;

    public TiledTextureRegion(final ITexture pTexture, final ITextureRegion... pTextureRegions) {
        mTexture = pTexture;
        mTextureRegions = pTextureRegions;
    }

    @Override
    public int getTileCount() {
        return mTextureRegions.length;
    }

    @Override
    public ITextureRegion getTextureRegion(final int pTileIndex) {
        return mTextureRegions[pTileIndex];
    }

    @Override
    public float getWidth(final int pTileIndex) {
        return mTextureRegions[pTileIndex].getWidth();
    }

    @Override
    public float getHeight(final int pTileIndex) {
        return mTextureRegions[pTileIndex].getHeight();
    }

    @Override
    public float getTextureX() {
        // Always tile 0 here; AndEngine's region answers for its own current tile index.
        return mTextureRegions[0].getTextureX();
    }

    @Override
    public float getTextureY() {
        return mTextureRegions[0].getTextureY();
    }

    @Override
    public float getWidth() {
        return getWidth(0);
    }

    @Override
    public float getHeight() {
        return getHeight(0);
    }

    @Override
    public boolean isRotated() {
        return mTextureRegions[0].isRotated();
    }

    @Override
    public ITexture getTexture() {
        return mTexture;
    }
}
