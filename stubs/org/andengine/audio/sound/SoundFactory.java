// Stand-in for AndEngine (engine not available here): written from the project's callers.
// Audio stand-in: no device output here, nothing is played.
package org.andengine.audio.sound;

import java.io.IOException;

import android.content.Context;

/** Creates sounds from files under assets/ (base path + name); a missing asset throws IOException. */
public class SoundFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext,
            final String pAssetPath) throws IOException {
        // The manager is not told of the sound; AndEngine's factory loads it into the
        // SoundManager's SoundPool and adds it there.
        final String path = sAssetBasePath + pAssetPath;
        pContext.getAssets().open(path).close();
        return new Sound(path);
    }
}
