// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.vbo;

/** Owner of the vertex buffers in the library; here an opaque token passed to entity constructors. */
public class VertexBufferObjectManager {
    public VertexBufferObjectManager() {
    }
}
