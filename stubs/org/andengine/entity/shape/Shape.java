// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Base of drawable shapes: blend function and shader are only stored. Not touched unless overridden. */
public abstract class Shape extends Entity implements IShape {
    protected int mBlendFunctionSource = BLENDFUNCTION_SOURCE_DEFAULT;
    protected int mBlendFunctionDestination = BLENDFUNCTION_DESTINATION_DEFAULT;
    protected ShaderProgram mShaderProgram;
    protected final VertexBufferObjectManager mVertexBufferObjectManager;

    public Shape(final float pX, final float pY, final VertexBufferObjectManager pVertexBufferObjectManager,
            final ShaderProgram pShaderProgram) {
        super(pX, pY);
        mVertexBufferObjectManager = pVertexBufferObjectManager;
        mShaderProgram = pShaderProgram;
    }

    @Override
    public int getBlendFunctionSource() {
        return mBlendFunctionSource;
    }

    @Override
    public int getBlendFunctionDestination() {
        return mBlendFunctionDestination;
    }

    @Override
    public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
        mBlendFunctionSource = pBlendFunctionSource;
        mBlendFunctionDestination = pBlendFunctionDestination;
    }

    @Override
    public ShaderProgram getShaderProgram() {
        return mShaderProgram;
    }

    @Override
    public void setShaderProgram(final ShaderProgram pShaderProgram) {
        mShaderProgram = pShaderProgram;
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

    /** Also restores the default blend function. */
    @Override
    public void reset() {
        super.reset();
        mBlendFunctionSource = BLENDFUNCTION_SOURCE_DEFAULT;
        mBlendFunctionDestination = BLENDFUNCTION_DESTINATION_DEFAULT;
    }
}
