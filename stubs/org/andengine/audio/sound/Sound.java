// Stand-in for AndEngine (engine not available here): written from the project's callers.
// Audio stand-in: no device output here, nothing is played; only the state is kept.
package org.andengine.audio.sound;

/** A sound effect loaded from an asset: keeps its volume, whether it is playing and whether it is released. */
public class Sound {
    private final SoundManager mSoundManager;
    private final String mAssetPath;
    private float mVolume = 1.0f;
    private boolean mPlaying;
    private boolean mReleased;

    Sound(final SoundManager pSoundManager, final String pAssetPath) {
        mSoundManager = pSoundManager;
        mAssetPath = pAssetPath;
    }

    /** Like the engine, a released sound cannot be played. */
    public void play() {
        if (mReleased) {
            throw new IllegalStateException("Sound released: " + mAssetPath);
        }
        mPlaying = true;
    }

    public void stop() {
        mPlaying = false;
    }

    public void setVolume(final float pVolume) {
        mVolume = pVolume;
    }

    public void release() {
        mPlaying = false;
        mReleased = true;
        mSoundManager.remove(this);
    }
}
