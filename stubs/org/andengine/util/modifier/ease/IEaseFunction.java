// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.util.modifier.ease;

/** Maps elapsed time to the share of a change done (0 at the start, 1 at the end). */
public interface IEaseFunction {
    float getPercentage(float pSecondsElapsed, float pDuration);
}
