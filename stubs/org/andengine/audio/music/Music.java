// Stand-in for AndEngine (engine not available here): written from the project's callers.
// Audio stand-in: no device output here, nothing is played.
package org.andengine.audio.music;

/** A music track loaded from an asset: keeps whether it is playing and released. */
public class Music {
    private final String mAssetPath;
    private boolean mPlaying;
    private boolean mReleased;

    Music(final String pAssetPath) {
        mAssetPath = pAssetPath;
    }

    /** Starts or resumes; like the engine, a released track cannot be played. */
    public void play() {
        if (mReleased) {
            throw new IllegalStateException("Music released: " + mAssetPath);
        }
        mPlaying = true;
    }

    public void pause() {
        mPlaying = false;
    }

    public void stop() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /**
     * Looping is not kept; in AndEngine it sets looping on the track's MediaPlayer.
     */
    public void setLooping(final boolean pLooping) {
    }

    public void release() {
        mPlaying = false;
        mReleased = true;
    }
}
