// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.texture;

/** Base of the GL-free textures: a name for dumps. */
public abstract class Texture implements ITexture {
    /** Where the pixels would come from (an asset path, or a name given by the caller). */
    public abstract String getName();

    /**
     * Empty; AndEngine hands it to its TextureManager.
     */
    @Override
    public void load() {
    }

    @Override
    public String toString() {
        return getName();
    }
}
