// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.engine.options;

/** The orientation the game asks for (ignored: there is no screen). */
public enum ScreenOrientation {
    /**
     * This stub has only LANDSCAPE_FIXED; AndEngine also has PORTRAIT_FIXED and sensor-driven
     * orientations.
     */
    LANDSCAPE_FIXED
}
