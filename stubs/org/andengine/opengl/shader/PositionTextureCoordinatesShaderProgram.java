// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.shader;

/** The library's textured, uncoloured shader; a shared instance. */
public class PositionTextureCoordinatesShaderProgram extends ShaderProgram {
    private static PositionTextureCoordinatesShaderProgram INSTANCE;

    private PositionTextureCoordinatesShaderProgram() {
        // Plain descriptions, not GLSL source as in AndEngine.
        super("position+texture coordinates (vertex)", "texture lookup (fragment)");
    }

    public static PositionTextureCoordinatesShaderProgram getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PositionTextureCoordinatesShaderProgram();
        }
        return INSTANCE;
    }
}
