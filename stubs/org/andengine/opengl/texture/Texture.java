// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.texture;

/** Base of the GL-free textures: a size and a name for dumps. */
public abstract class Texture implements ITexture {
    protected final TextureManager mTextureManager;

    /** pTextureManager may be null: load() then does nothing. */
    public Texture(final TextureManager pTextureManager) {
        mTextureManager = pTextureManager;
    }

    /** Where the pixels would come from (an asset path, or a name given by the caller). */
    public abstract String getName();

    @Override
    public void load() {
        if (mTextureManager != null) {
            mTextureManager.loadTexture(this);
        }
    }

    @Override
    public String toString() {
        return getName();
    }
}
