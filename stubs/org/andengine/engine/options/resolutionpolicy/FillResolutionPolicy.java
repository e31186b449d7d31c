// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.engine.options.resolutionpolicy;

/** The surface fills the whole screen (the camera is stretched). */
public class FillResolutionPolicy implements IResolutionPolicy {
    public FillResolutionPolicy() {
    }
}
