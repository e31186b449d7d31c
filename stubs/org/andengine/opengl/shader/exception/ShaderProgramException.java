// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.shader.exception;

/** A shader program failed (compile, link, bind). Never thrown here: no GL runs. */
public class ShaderProgramException extends RuntimeException {
    private static final long serialVersionUID = 1L;
}
