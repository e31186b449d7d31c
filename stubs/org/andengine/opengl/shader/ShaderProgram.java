// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.shader;

import java.util.HashMap;

import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

/**
 * A vertex + fragment shader pair. Nothing is compiled or linked: there is no GL here; uniform locations
 * are handed out by name. Subclasses that call GLES20 in their overrides must not be bound (the stand-in
 * never draws, so it never binds).
 */
public class ShaderProgram {
    protected int mProgramID = -1;
    private final HashMap<String, Integer> mUniformLocations = new HashMap<String, Integer>();

    public ShaderProgram(final String pVertexShaderSource, final String pFragmentShaderSource) {
    }

    protected void link(final GLState pGLState) throws ShaderProgramLinkException {
    }

    public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes)
            throws ShaderProgramException {
    }

    public void unbind(final GLState pGLState) throws ShaderProgramException {
    }

    /** A stable location per uniform name (0, 1, 2… in order of first request). */
    public int getUniformLocation(final String pUniformName) {
        Integer location = mUniformLocations.get(pUniformName);
        if (location == null) {
            // Any name gets a new location here; AndEngine knows only uniforms found at link time
            // and throws ShaderProgramException for others.
            location = mUniformLocations.size();
            mUniformLocations.put(pUniformName, location);
        }
        return location;
    }
}
