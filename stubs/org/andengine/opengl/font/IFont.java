// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.font;

/** A font: letter metrics by character and the line height, in pixels. */
public interface IFont {
    float getLineHeight();

    Letter getLetter(char pCharacter);
}
