// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.font;

import java.util.ArrayList;

/** Keeps the fonts that are loaded (in the library: updated on the GL thread). */
public class FontManager {
    private final ArrayList<IFont> mFontsLoaded = new ArrayList<IFont>();

    public void loadFont(final IFont pFont) {
        if (!mFontsLoaded.contains(pFont)) {
            mFontsLoaded.add(pFont);
        }
    }
}
