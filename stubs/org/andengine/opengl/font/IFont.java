// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.font;

import org.andengine.opengl.font.exception.LetterNotFoundException;
import org.andengine.opengl.texture.ITexture;

/** A font: letter metrics by character and the line height, in pixels. */
public interface IFont {
    ITexture getTexture();

    void load();

    void unload();

    float getLineHeight();

    Letter getLetter(char pCharacter) throws LetterNotFoundException;
}
