// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.scene.background;

import org.andengine.engine.handler.IDrawHandler;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.util.color.Color;

/** What a scene clears its area with before drawing. */
public interface IBackground extends IDrawHandler, IUpdateHandler {
    Color getColor();

    void setColor(float pRed, float pGreen, float pBlue);
}
