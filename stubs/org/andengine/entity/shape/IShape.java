// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A drawable entity that can be touched. */
public interface IShape extends IEntity, ITouchArea {
    void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination);

    void setShaderProgram(ShaderProgram pShaderProgram);

    VertexBufferObjectManager getVertexBufferObjectManager();
}
