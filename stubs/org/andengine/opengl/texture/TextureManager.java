// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.texture;

/** Owner of the loaded textures in the library (uploaded to GL); here an opaque token, nothing is uploaded. */
public class TextureManager {
}
