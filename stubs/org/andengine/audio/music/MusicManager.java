// Stand-in for AndEngine (engine not available here): written from the project's callers.
// Audio stand-in: no device output here, nothing is played; only the state is kept.
package org.andengine.audio.music;

import java.util.ArrayList;

/** The music tracks created for an engine; a released track leaves the list. */
public class MusicManager {
    private final ArrayList<Music> mMusics = new ArrayList<Music>();

    public void add(final Music pMusic) {
        mMusics.add(pMusic);
    }

    public boolean remove(final Music pMusic) {
        return mMusics.remove(pMusic);
    }
}
