// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.texture;

/** Not in the library: a texture with only a name and a size, for fonts and hand-made regions. */
public class EmptyTexture extends Texture {
    private final String mName;
    private final int mWidth;
    private final int mHeight;

    public EmptyTexture(final TextureManager pTextureManager, final String pName, final int pWidth, final int pHeight) {
        super(pTextureManager);
        mName = pName;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }
}
