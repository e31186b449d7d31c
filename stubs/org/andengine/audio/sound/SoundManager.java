// Stand-in for AndEngine (engine not available here): written from the project's callers.
// Audio stand-in: no device output here, nothing is played.
package org.andengine.audio.sound;

/** The sounds created for an engine. */
public class SoundManager {
}
