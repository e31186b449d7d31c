// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.util.adt.io.in;

import java.io.IOException;
import java.io.InputStream;

/** Opens a fresh stream on some source each call. */
public interface IInputStreamOpener {
    InputStream open() throws IOException;
}
