// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.shape;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.algorithm.collision.RectangularShapeCollisionChecker;
import org.andengine.util.algorithm.collision.ShapeCollisionChecker;

/**
 * A shape covering (0,0)-(width,height) in local space. Rotation and scale centres start at the middle;
 * changing the size later does not move them (reset does).
 */
public abstract class RectangularShape extends Shape implements IAreaShape {
    protected float mWidth;
    protected float mHeight;

    public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight,
            final VertexBufferObjectManager pVertexBufferObjectManager, final ShaderProgram pShaderProgram) {
        super(pX, pY, pVertexBufferObjectManager, pShaderProgram);
        mWidth = pWidth;
        mHeight = pHeight;
        resetRotationCenter();
        resetScaleCenter();
    }

    @Override
    public float getWidth() {
        return mWidth;
    }

    @Override
    public float getHeight() {
        return mHeight;
    }

    @Override
    public float getWidthScaled() {
        return mWidth * mScaleX;
    }

    public float getHeightScaled() {
        return mHeight * mScaleY;
    }

    public void setWidth(final float pWidth) {
        mWidth = pWidth;
    }

    public void setHeight(final float pHeight) {
        mHeight = pHeight;
    }

    public void setSize(final float pWidth, final float pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public void resetRotationCenter() {
        mRotationCenterX = mWidth * 0.5f;
        mRotationCenterY = mHeight * 0.5f;
    }

    public void resetScaleCenter() {
        mScaleCenterX = mWidth * 0.5f;
        mScaleCenterY = mHeight * 0.5f;
    }

    /** Also puts the rotation and scale centres back in the middle. */
    @Override
    public void reset() {
        super.reset();
        resetRotationCenter();
        resetScaleCenter();
    }

    /** Whether the scene point lies inside the four scene-space corners (even-odd rule). */
    @Override
    public boolean contains(final float pX, final float pY) {
        final float[] vertices = new float[8];
        RectangularShapeCollisionChecker.fillVertices(this, vertices);
        return ShapeCollisionChecker.checkContains(vertices, 4, pX, pY);
    }
}
