// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.texture;

/** A texture: here only a size (and a name for tests); nothing is uploaded, there is no GL. */
public interface ITexture {
    int getWidth();

    int getHeight();

    /** Marks the texture as loaded (the library queues the upload to GL). */
    void load();
}
