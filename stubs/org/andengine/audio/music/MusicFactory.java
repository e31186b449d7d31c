// Stand-in for AndEngine (engine not available here): written from the project's callers.
// Audio stand-in: no device output here, nothing is played.
package org.andengine.audio.music;

import java.io.IOException;

import android.content.Context;

/** Creates music tracks from files under assets/ (base path + name); a missing asset throws IOException. */
public class MusicFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext,
            final String pAssetPath) throws IOException {
        // The manager is not told of the track; AndEngine's factory adds the new Music to the
        // MusicManager.
        final String path = sAssetBasePath + pAssetPath;
        pContext.getAssets().open(path).close();
        return new Music(path);
    }
}
