// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.texture;

/** Base of the GL-free textures: a size, a name for dumps, and a loaded flag kept by the TextureManager. */
public abstract class Texture implements ITexture {
    protected final TextureManager mTextureManager;
    protected boolean mLoadedToHardware;

    /** pTextureManager may be null: load()/unload() then only flip the flag. */
    public Texture(final TextureManager pTextureManager) {
        mTextureManager = pTextureManager;
    }

    /** Where the pixels would come from (an asset path, or a name given by the caller). */
    public abstract String getName();

    @Override
    public boolean isLoadedToHardware() {
        return mLoadedToHardware;
    }

    public void setLoadedToHardware(final boolean pLoadedToHardware) {
        mLoadedToHardware = pLoadedToHardware;
    }

    @Override
    public void load() {
        if (mTextureManager != null) {
            mTextureManager.loadTexture(this);
        } else {
            mLoadedToHardware = true;
        }
    }

    @Override
    public void unload() {
        if (mTextureManager != null) {
            mTextureManager.unloadTexture(this);
        } else {
            mLoadedToHardware = false;
        }
    }

    @Override
    public String toString() {
        return getName();
    }
}
