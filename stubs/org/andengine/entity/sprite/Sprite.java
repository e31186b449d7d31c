// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.sprite;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A rectangle showing a texture region; its size defaults to the region's. The region lives in a
 * protected, non-final field so subclasses can swap it (together with {@link #setSize(float, float)}).
 */
public class Sprite extends RectangularShape {
    protected ITextureRegion mTextureRegion;
    protected boolean mFlippedVertical;
    protected boolean mFlippedHorizontal;

    public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        // Passes a null shader in this stub; AndEngine gives sprites made this way its default
        // position-colour-texture shader.
        this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager,
                (ShaderProgram) null);
    }

    public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion,
            final VertexBufferObjectManager pVertexBufferObjectManager, final ShaderProgram pShaderProgram) {
        this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager,
                pShaderProgram);
    }

    public Sprite(final float pX, final float pY, final float pWidth, final float pHeight,
            final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager, (ShaderProgram) null);
    }

    public Sprite(final float pX, final float pY, final float pWidth, final float pHeight,
            final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager,
            final ShaderProgram pShaderProgram) {
        super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager, pShaderProgram);
        mTextureRegion = pTextureRegion;
    }

    public ITextureRegion getTextureRegion() {
        return mTextureRegion;
    }

    public void setFlippedHorizontal(final boolean pFlippedHorizontal) {
        // Only stores the flag in this stub; AndEngine also recomputes the sprite's texture
        // coordinates when the flag changes.
        mFlippedHorizontal = pFlippedHorizontal;
    }

    public void setFlippedVertical(final boolean pFlippedVertical) {
        mFlippedVertical = pFlippedVertical;
    }
}
