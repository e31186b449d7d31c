// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.font.exception;

/** The font has no glyph for a character. */
public class LetterNotFoundException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public LetterNotFoundException(final String pMessage) {
        super(pMessage);
    }
}
