// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A sprite drawn without vertex colours; without GL it behaves exactly like {@link Sprite}. */
public class UncoloredSprite extends Sprite {
    public UncoloredSprite(final float pX, final float pY, final ITextureRegion pTextureRegion,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        // AndEngine gives this sprite PositionTextureCoordinatesShaderProgram; here the shader is
        // null.
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
    }

    public UncoloredSprite(final float pX, final float pY, final float pWidth, final float pHeight,
            final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
    }
}
