// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.scene.background;

/** A plain colour background; there is no GL here, so the colour is not kept. */
public class Background implements IBackground {
    public Background(final float pRed, final float pGreen, final float pBlue) {
    }
}
