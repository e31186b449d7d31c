// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** A plain rectangle (x, y, width, height in texture pixels) of a texture, optionally stored rotated. */
public class TextureRegion implements ITextureRegion {
    protected final ITexture mTexture;
    protected float mTextureX;
    protected float mTextureY;
    protected float mTextureWidth;
    protected float mTextureHeight;
    protected final boolean mRotated;

    public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY,
            final float pTextureWidth, final float pTextureHeight) {
        this(pTexture, pTextureX, pTextureY, pTextureWidth, pTextureHeight, false);
    }

    /** pTextureWidth/pTextureHeight are the rectangle in the texture; a rotated region is drawn with them swapped. */
    public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY,
            final float pTextureWidth, final float pTextureHeight, final boolean pRotated) {
        mTexture = pTexture;
        mTextureX = pTextureX;
        mTextureY = pTextureY;
        mTextureWidth = pTextureWidth;
        mTextureHeight = pTextureHeight;
        mRotated = pRotated;
    }

    @Override
    public float getTextureX() {
        return mTextureX;
    }

    @Override
    public float getTextureY() {
        return mTextureY;
    }

    @Override
    public float getWidth() {
        // No scale factor here; AndEngine multiplies by the region's scale, 1 by default.
        return mRotated ? mTextureHeight : mTextureWidth;
    }

    @Override
    public float getHeight() {
        return mRotated ? mTextureWidth : mTextureHeight;
    }

    @Override
    public boolean isRotated() {
        return mRotated;
    }

    @Override
    public ITexture getTexture() {
        return mTexture;
    }

    /** "texture[x,y wxh]" — what the frame dump prints for a region without a source name. */
    @Override
    public String toString() {
        return mTexture + "[" + (int) mTextureX + "," + (int) mTextureY + " " + (int) mTextureWidth + "x"
                + (int) mTextureHeight + (mRotated ? " rotated" : "") + "]";
    }
}
