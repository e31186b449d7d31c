// Stand-in for AndEngine (engine not available here): written from the project's callers.
// Audio stand-in: no device output here, nothing is played; only the state is kept.
package org.andengine.audio.sound;

import java.util.ArrayList;

/** The sounds created for an engine; a released sound leaves the list. */
public class SoundManager {
    private final ArrayList<Sound> mSounds = new ArrayList<Sound>();

    public void add(final Sound pSound) {
        mSounds.add(pSound);
    }

    public boolean remove(final Sound pSound) {
        return mSounds.remove(pSound);
    }
}
