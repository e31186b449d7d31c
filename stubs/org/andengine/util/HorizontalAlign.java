// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.util;

/** Horizontal alignment of text lines. */
public enum HorizontalAlign {
    /**
     * AndEngine also has RIGHT.
     */
    LEFT, CENTER
}
