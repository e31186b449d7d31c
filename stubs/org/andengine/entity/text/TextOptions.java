// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

/** Layout options of a {@link Text}. */
public class TextOptions {
    public TextOptions() {
        this(HorizontalAlign.LEFT);
    }

    /**
     * The alignment is ignored here.
     */
    public TextOptions(final HorizontalAlign pHorizontalAlign) {
    }
}
