// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** A rectangle of a texture, in texture pixels. */
public interface ITextureRegion {
    float getTextureX();

    float getTextureY();

    /** Width as drawn: for a rotated region the texture rectangle's height. */
    float getWidth();

    /** Height as drawn: for a rotated region the texture rectangle's width. */
    float getHeight();

    boolean isRotated();

    ITexture getTexture();
}
