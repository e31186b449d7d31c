// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Base of drawable shapes: blend function and shader are not kept (nothing is drawn). Not touched unless overridden. */
public abstract class Shape extends Entity implements IShape {
    protected final VertexBufferObjectManager mVertexBufferObjectManager;

    public Shape(final float pX, final float pY, final VertexBufferObjectManager pVertexBufferObjectManager,
            final ShaderProgram pShaderProgram) {
        super(pX, pY);
        mVertexBufferObjectManager = pVertexBufferObjectManager;
    }

    @Override
    public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
    }

    @Override
    public void setShaderProgram(final ShaderProgram pShaderProgram) {
    }

    @Override
    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
            final float pTouchAreaLocalY) {
        return false;
    }
}
