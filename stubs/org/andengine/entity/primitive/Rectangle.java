// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.primitive;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A plain coloured rectangle. */
public class Rectangle extends RectangularShape {
    public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight,
            final VertexBufferObjectManager pVertexBufferObjectManager) {
        // Passes a null shader program, where AndEngine's Rectangle uses
        // PositionColorShaderProgram.
        super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager, null);
    }
}
