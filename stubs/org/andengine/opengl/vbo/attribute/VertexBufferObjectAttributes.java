// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.vbo.attribute;

/** The vertex layout handed to ShaderProgram.bind; a type only (nothing is drawn here). */
public class VertexBufferObjectAttributes {
}
