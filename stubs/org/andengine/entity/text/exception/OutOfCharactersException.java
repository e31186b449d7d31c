// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.text.exception;

/** Thrown when a text gets more visible characters than it was created for. */
public class OutOfCharactersException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public OutOfCharactersException(final String pMessage) {
        super(pMessage);
    }
}
