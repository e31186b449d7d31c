// Stand-in for AndEngine (engine not available here): written from the project's callers.
// Audio stand-in: no device output here, nothing is played.
package org.andengine.audio.sound;

/** A sound effect loaded from an asset: keeps whether it is released. */
public class Sound {
    private final String mAssetPath;
    private boolean mReleased;

    Sound(final String pAssetPath) {
        mAssetPath = pAssetPath;
    }

    /** Like the engine, a released sound cannot be played. */
    public void play() {
        if (mReleased) {
            throw new IllegalStateException("Sound released: " + mAssetPath);
        }
    }

    public void stop() {
    }

    /**
     * Volume is not kept; AndEngine's Sound stores it and uses it when playing.
     */
    public void setVolume(final float pVolume) {
    }

    public void release() {
        mReleased = true;
    }
}
