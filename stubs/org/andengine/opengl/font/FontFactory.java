// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;

/** Makes Fonts; the texture of each is a size-only stand-in of pTextureWidth x pTextureHeight. */
public final class FontFactory {
    private FontFactory() {
    }

    /** The font file (TTF/OTF) at pAssetPath; a missing file throws RuntimeException. */
    public static Font createFromAsset(final FontManager pFontManager, final TextureManager pTextureManager,
            final int pTextureWidth, final int pTextureHeight, final AssetManager pAssetManager,
            final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
        // Managers and texture size are ignored; unlike AndEngine, no texture atlas is made.
        final Typeface typeface = Typeface.createFromAsset(pAssetManager, pAssetPath);
        return new Font(typeface, pSize, pAntiAlias, pColor);
    }
}
