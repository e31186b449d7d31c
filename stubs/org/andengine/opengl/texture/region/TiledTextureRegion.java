// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** Tiles given as separate regions of one texture. */
public class TiledTextureRegion implements ITiledTextureRegion {
    protected final ITexture mTexture;
    protected final ITextureRegion[] mTextureRegions;
    protected int mCurrentTileIndex;

    public TiledTextureRegion(final ITexture pTexture, final ITextureRegion... pTextureRegions) {
        mTexture = pTexture;
        mTextureRegions = pTextureRegions;
    }

    @Override
    public int getTileCount() {
        return mTextureRegions.length;
    }

    @Override
    public int getCurrentTileIndex() {
        return mCurrentTileIndex;
    }

    @Override
    public ITextureRegion getTextureRegion(final int pTileIndex) {
        return mTextureRegions[pTileIndex];
    }

    public float getTextureX(final int pTileIndex) {
        return mTextureRegions[pTileIndex].getTextureX();
    }

    public float getTextureY(final int pTileIndex) {
        return mTextureRegions[pTileIndex].getTextureY();
    }

    @Override
    public float getWidth(final int pTileIndex) {
        return mTextureRegions[pTileIndex].getWidth();
    }

    @Override
    public float getHeight(final int pTileIndex) {
        return mTextureRegions[pTileIndex].getHeight();
    }

    public boolean isRotated(final int pTileIndex) {
        return mTextureRegions[pTileIndex].isRotated();
    }

    @Override
    public float getTextureX() {
        return getTextureX(mCurrentTileIndex);
    }

    @Override
    public float getTextureY() {
        return getTextureY(mCurrentTileIndex);
    }

    @Override
    public float getWidth() {
        return getWidth(mCurrentTileIndex);
    }

    @Override
    public float getHeight() {
        return getHeight(mCurrentTileIndex);
    }

    @Override
    public boolean isRotated() {
        return isRotated(mCurrentTileIndex);
    }

    @Override
    public ITexture getTexture() {
        return mTexture;
    }

    @Override
    public String toString() {
        return "tiled(" + mTextureRegions.length + ")";
    }
}
