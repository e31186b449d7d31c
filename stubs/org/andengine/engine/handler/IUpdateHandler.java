// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.engine.handler;

/** Something updated once a frame with the seconds elapsed since the last frame. */
public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);

    void reset();
}
