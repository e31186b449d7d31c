// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.util.texturepack;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

/** A region of a texture pack, keeping its id and its source name (the packed image's file name). */
public class TexturePackTextureRegion extends TextureRegion {
    private final int mID;
    private final String mSource;

    /** pWidth/pHeight: the rectangle in the sheet; a rotated region is drawn with them swapped. */
    public TexturePackTextureRegion(final ITexture pTexture, final int pX, final int pY, final int pWidth,
            final int pHeight, final int pID, final String pSource, final boolean pRotated) {
        // Unlike AndEngine's region, no trimmed flag, source offset or source size is kept.
        super(pTexture, pX, pY, pWidth, pHeight, pRotated);
        mID = pID;
        mSource = pSource;
    }

    public int getID() {
        return mID;
    }

    public String getSource() {
        return mSource;
    }

    @Override
    public String toString() {
        return mSource;
    }
}
