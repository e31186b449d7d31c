// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** Makes regions of a texture. */
public final class TextureRegionFactory {
    private TextureRegionFactory() {
    }

    /** The whole texture as one region. */
    public static TextureRegion extractFromTexture(final ITexture pTexture) {
        return extractFromTexture(pTexture, 0, 0, pTexture.getWidth(), pTexture.getHeight());
    }

    public static TextureRegion extractFromTexture(final ITexture pTexture, final int pTextureX, final int pTextureY,
            final int pWidth, final int pHeight) {
        return extractFromTexture(pTexture, pTextureX, pTextureY, pWidth, pHeight, false);
    }

    /** pWidth/pHeight: the rectangle in the texture; a rotated region reports them swapped. */
    public static TextureRegion extractFromTexture(final ITexture pTexture, final int pTextureX, final int pTextureY,
            final int pWidth, final int pHeight, final boolean pRotated) {
        return new TextureRegion(pTexture, pTextureX, pTextureY, pWidth, pHeight, pRotated);
    }
}
