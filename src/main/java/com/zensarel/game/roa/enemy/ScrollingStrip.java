/*
 * Cuts one texture region into count equal side-by-side tiles and scrolls them horizontally by
 * speed each frame. A tile that leaves the left edge is moved back to the right, so the row keeps
 * repeating. setScale must run before scrolling, because it fixes the visible width in the strip's
 * own units. setSpeed starts and stops the motion, and reset puts every tile back in its original
 * layout.
 */
package com.zensarel.game.roa.enemy;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.gartenix.gems.nices.activity.RGame;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ScrollingStrip extends Entity {
    private Array<UncoloredSprite> tiles = new Array<UncoloredSprite>();

    private int count;
    private float speed;
    private float screenWidth;
    private int tileWidth;

    public ScrollingStrip(int count, ITextureRegion region,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        this.count = count;
        // The width is cast to int before dividing, so the result truncates: a 1000-pixel region
        // cut into 3 gives tiles 333 wide, and the last pixel is never shown.
        tileWidth = (int) region.getWidth() / this.count;
        int height = (int) region.getHeight();
        
        UncoloredSprite sprite;
        TextureRegion newRegion;
        for (int index = 0; index < this.count; index++) {
            newRegion = TextureRegionFactory.extractFromTexture(
                    region.getTexture(),
                    (int) region.getTextureX() + tileWidth * index,
                    (int) region.getTextureY(), tileWidth, height,
                    region.isRotated());
            sprite = new UncoloredSprite(tileWidth * index, 0, newRegion,
                    pVertexBufferObjectManager);
            // Tiles skip their own updates, so onManagedUpdate below is the only thing that moves
            // them.
            sprite.setIgnoreUpdate(true);
            attachChild(sprite);
            
            tiles.add(sprite);
        }
    }
    
    @Override
    public void setScale(float pScale) {
        super.setScale(pScale);
        // Converts the camera width into the strip's local units: camera width 800 at scale 2
        // gives 400. Until this runs, screenWidth stays 0.
        screenWidth = RGame.CAMERA_WIDTH / pScale;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        if (speed != 0) {
            // Distance moved this frame, e.g. speed -200 over 0.05 s gives -10.
            float dx = speed * pSecondsElapsed;
            UncoloredSprite tile;
            float currentX;
            for (int i = 0; i < count; i++) {
                tile = tiles.get(i);
                currentX = tile.getX() + dx;

                // A tile beyond the right edge keeps moving but stays hidden until it comes back
                // within the screen width.
                if (currentX > screenWidth) {
                    tile.setVisible(false);
                    tile.setX(currentX);
                } else if (tileWidth + currentX < 0) {
                    // A tile that scrolled off the left edge wraps behind the previous one.
                    if (i == 0) {
                        // Tile 0 has no predecessor, so it restarts just past the right edge with
                        // a random gap of 0 to 100 units.
                        tile.setX(screenWidth + MathUtils.random(0, 100));
                    } else {
                        // Tile i-1 has already been moved this frame, so tile i lines up directly
                        // behind its new position.
                        tile.setX(tiles.get(i - 1).getX() + tileWidth);
                    }

                    tile.setVisible(false);
                } else {
                    // With a single tile, scrolling stops on the first frame the whole tile fits
                    // on screen. The return skips setX, so the tile keeps last frame's x.
                    if (count == 1 && currentX + tileWidth < screenWidth) {
                        tile.setVisible(true);
                        setSpeed(0);

                        return;
                    }
                    tile.setX(currentX);
                    tile.setVisible(true);
                }
            }
        }
    }

    @Override
    public void reset() {
        // Stopping first keeps the next update from moving tiles away from the layout restored
        // below.
        setSpeed(0);

        UncoloredSprite tile;
        for (int i = 0; i < count; i++) {
            tile = tiles.get(i);

            tile.setX(tileWidth * i);
            tile.setVisible(true);
        }
    }
}
