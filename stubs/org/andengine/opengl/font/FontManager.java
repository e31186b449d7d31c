// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.font;

/** Owner of the loaded fonts in the library; here an opaque token. */
public class FontManager {
}
