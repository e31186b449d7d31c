// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.shader.exception;

/** Linking a shader program failed. */
public class ShaderProgramLinkException extends ShaderProgramException {
    private static final long serialVersionUID = 1L;
}
