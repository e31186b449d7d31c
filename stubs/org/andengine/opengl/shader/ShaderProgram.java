// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.shader;

import java.util.HashMap;

import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

/**
 * A vertex + fragment shader pair. Nothing is compiled: there is no GL here. The sources are kept,
 * link() only assigns uniform locations by name, bind()/unbind() only track the bound state. Subclasses
 * that call GLES20 in their overrides must not be bound (the stand-in never draws, so it never binds).
 */
public class ShaderProgram {
    protected final String mVertexShaderSource;
    protected final String mFragmentShaderSource;
    protected int mProgramID = -1;
    protected boolean mCompiled;
    protected boolean mBound;
    private final HashMap<String, Integer> mUniformLocations = new HashMap<String, Integer>();

    public ShaderProgram(final String pVertexShaderSource, final String pFragmentShaderSource) {
        mVertexShaderSource = pVertexShaderSource;
        mFragmentShaderSource = pFragmentShaderSource;
    }

    public boolean isCompiled() {
        return mCompiled;
    }

    /** Marks the program linked; uniform locations are handed out on request. */
    protected void link(final GLState pGLState) throws ShaderProgramLinkException {
        mCompiled = true;
    }

    public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes)
            throws ShaderProgramException {
        if (!mCompiled) {
            link(pGLState);
        }
        mBound = true;
    }

    public void unbind(final GLState pGLState) throws ShaderProgramException {
        mBound = false;
    }

    /** A stable location per uniform name (0, 1, 2… in order of first request). */
    public int getUniformLocation(final String pUniformName) {
        Integer location = mUniformLocations.get(pUniformName);
        if (location == null) {
            location = mUniformLocations.size();
            mUniformLocations.put(pUniformName, location);
        }
        return location;
    }
}
