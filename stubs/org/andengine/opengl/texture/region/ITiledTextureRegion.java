// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.opengl.texture.region;

/** A list of regions (tiles) whose ITextureRegion getters answer for tile 0. */
public interface ITiledTextureRegion extends ITextureRegion {
    int getTileCount();

    ITextureRegion getTextureRegion(int pTileIndex);

    float getWidth(int pTileIndex);

    float getHeight(int pTileIndex);
}
