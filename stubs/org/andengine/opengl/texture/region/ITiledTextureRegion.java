// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.texture.region;

/** A list of regions (tiles) with a current tile; the ITextureRegion getters answer for the current tile. */
public interface ITiledTextureRegion extends ITextureRegion {
    int getTileCount();

    int getCurrentTileIndex();

    ITextureRegion getTextureRegion(int pTileIndex);

    float getWidth(int pTileIndex);

    float getHeight(int pTileIndex);
}
