// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.List;

/** Keeps the textures that are loaded (in the library: uploaded to GL). Nothing is uploaded here. */
public class TextureManager {
    private final ArrayList<ITexture> mTexturesLoaded = new ArrayList<ITexture>();

    /** Returns false if the texture was loaded already. */
    public boolean loadTexture(final ITexture pTexture) {
        if (mTexturesLoaded.contains(pTexture)) {
            return false;
        }
        mTexturesLoaded.add(pTexture);
        if (pTexture instanceof Texture) {
            ((Texture) pTexture).setLoadedToHardware(true);
        }
        return true;
    }

    /** Returns false if the texture was not loaded. */
    public boolean unloadTexture(final ITexture pTexture) {
        if (!mTexturesLoaded.remove(pTexture)) {
            return false;
        }
        if (pTexture instanceof Texture) {
            ((Texture) pTexture).setLoadedToHardware(false);
        }
        return true;
    }

    public List<ITexture> getTexturesLoaded() {
        return mTexturesLoaded;
    }

}
