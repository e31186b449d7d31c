// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.texture.atlas.bitmap;

/** Only the shared asset base path of the graphics (default ""); the game prepends it to its image paths. */
public final class BitmapTextureAtlasTextureRegionFactory {
    private static String sAssetBasePath = "";

    private BitmapTextureAtlasTextureRegionFactory() {
    }

    /** pAssetBasePath: "" or a folder ending in "/", e.g. "gfx/". */
    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static String getAssetBasePath() {
        return sAssetBasePath;
    }
}
