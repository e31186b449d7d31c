// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.EmptyTexture;
import org.andengine.opengl.texture.TextureManager;

/** Makes Fonts; the texture of each is a size-only stand-in of pTextureWidth x pTextureHeight. */
public final class FontFactory {
    private static String sAssetBasePath = "";

    private FontFactory() {
    }

    /** pAssetBasePath: "" or a folder ending in "/", prepended to createFromAsset's path. */
    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static String getAssetBasePath() {
        return sAssetBasePath;
    }

    public static Font create(final FontManager pFontManager, final TextureManager pTextureManager,
            final int pTextureWidth, final int pTextureHeight, final Typeface pTypeface, final float pSize,
            final boolean pAntiAlias, final int pColor) {
        return new Font(pFontManager, new EmptyTexture(pTextureManager, "font:" + pTypeface, pTextureWidth,
                pTextureHeight), pTypeface, pSize, pAntiAlias, pColor);
    }

    /** The font file (TTF/OTF) at getAssetBasePath() + pAssetPath; a missing file throws RuntimeException. */
    public static Font createFromAsset(final FontManager pFontManager, final TextureManager pTextureManager,
            final int pTextureWidth, final int pTextureHeight, final AssetManager pAssetManager,
            final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
        final String path = sAssetBasePath + pAssetPath;
        final Typeface typeface = Typeface.createFromAsset(pAssetManager, path);
        return new Font(pFontManager, new EmptyTexture(pTextureManager, path, pTextureWidth, pTextureHeight),
                typeface, pSize, pAntiAlias, pColor);
    }
}
