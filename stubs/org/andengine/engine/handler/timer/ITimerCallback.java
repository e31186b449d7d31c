// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.engine.handler.timer;

/** Called by a TimerHandler when its time has passed. */
public interface ITimerCallback {
    void onTimePassed(TimerHandler pTimerHandler);
}
