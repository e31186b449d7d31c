// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.util;

/** Something that holds resources and can be released once. */
public interface IDisposable {
    /**
     * AndEngine's interface also declares isDisposed and dispose; this one declares only the
     * exception.
     */
    class AlreadyDisposedException extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public AlreadyDisposedException(final String pMessage) {
            super(pMessage);
        }
    }
}
