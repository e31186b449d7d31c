// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.util.texturepack.exception;

/** A texture pack file could not be read or does not follow the format. */
public class TexturePackParseException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public TexturePackParseException(final String pMessage) {
        super(pMessage);
    }

    public TexturePackParseException(final String pMessage, final Throwable pCause) {
        super(pMessage, pCause);
    }
}
