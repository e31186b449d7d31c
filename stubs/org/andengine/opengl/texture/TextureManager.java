// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.texture;

import java.util.ArrayList;

/** Keeps the textures that are loaded (in the library: uploaded to GL). Nothing is uploaded here. */
public class TextureManager {
    private final ArrayList<ITexture> mTexturesLoaded = new ArrayList<ITexture>();

    /** Returns false if the texture was loaded already. */
    public boolean loadTexture(final ITexture pTexture) {
        if (mTexturesLoaded.contains(pTexture)) {
            return false;
        }
        mTexturesLoaded.add(pTexture);
        return true;
    }

}
