/*
 * A scrolling obstacle sprite whose kind (0 to 4) selects a spawn height and a horizontal span
 * from per-kind tables. Callers read these values in world coordinates, because each getter adds
 * the sprite's current x or y. Callers can also test an x position against the span. The sprite
 * hands itself back to HouseManager once it has scrolled off the left edge while inactive.
 */
package com.zensarel.game.roa.enemy;

import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.entity.Particle;
import com.zensarel.game.roa.pool.HouseManager;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ObstacleSprite extends Particle {
    public static final int KIND_FIRST  = 0;
    
    public static final int KIND_SECOND = 1;

    public static final int KIND_THIRD  = 2;

    public static final int KIND_FOURTH = 3;

    public static final int KIND_FIFTH  = 4;

    /**
     * Offsets from the sprite's y, indexed by kind. The values are divided by the screen scale
     * when the sprite is constructed, so kind 1 at scale 2 gives 70.
     */
    private float[]         heights     = { 130 / ScreenScale.getScale(),
            140 / ScreenScale.getScale(), 115 / ScreenScale.getScale(),
            115 / ScreenScale.getScale(), 125 / ScreenScale.getScale() };

    /**
     * For each kind, the left and right edges of the span as offsets from the sprite's x, scaled
     * like heights: kind 0 at scale 1 spans 90 to 860.
     */
    private float[][]       bounds      = {
            { 90 / ScreenScale.getScale(), 860 / ScreenScale.getScale() },
            { 37 / ScreenScale.getScale(), 750 / ScreenScale.getScale() },
            { 60 / ScreenScale.getScale(), 850 / ScreenScale.getScale() },
            { 95 / ScreenScale.getScale(), 730 / ScreenScale.getScale() },
            { 65 / ScreenScale.getScale(), 700 / ScreenScale.getScale() } };

    /**
     * Set from outside; while it is true, onManagedUpdate never releases the sprite.
     */
    private boolean active;
    
    private boolean withBase;

    public ObstacleSprite(ITextureRegion textureRegion,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        super(textureRegion, pVertexBufferObjectManager, null);
    }

    public void setActive(boolean active) {
        this.active = active;
    }
    
    @Override
    public void setKind(int kind) {
        super.setKind(kind);
        // Only kind 0 has a base.
        if(kind == 0) {
            this.withBase = true;
        } else {
            this.withBase = false;
        }
    }
    
    public boolean hasBase() {
        return withBase;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        // Release needs all three conditions: inactive, right edge left of x 0, and negative
        // speed. A sprite with non-negative speed past the edge stays attached.
        if (!active && mX + getWidthScaled() < 0 && this.speed < 0) {
            active = false;

            HouseManager.getInstance().release(this);
        }
    }

    public float getBaseY() {
        return mY + 375 / ScreenScale.getScale();
    }

    public float getSpawnY() {
        // Like getLeftBound, getRightBound and isInside, this indexes by kind without a range
        // check, so the kind must be 0 to 4.
        return mY + heights[kind];
    }

    public float getLeftBound() {
        return mX + bounds[kind][0];
    }

    public float getRightBound() {
        return mX + bounds[kind][1];
    }

    public boolean isInside(float x) {
        float dx = x - mX;
        if (dx < bounds[kind][0] || dx > bounds[kind][1]) {
            return false;
        }

        return true;
    }

    public boolean isInsideTrimmed(float x) {
        float dx = x - mX;
        // The right edge is pulled in by 50 unscaled units: for kind 1 at scale 1 with mX 0, x
        // must lie in 37 to 700.
        if (dx < bounds[kind][0] || dx > bounds[kind][1] - 50) {
            return false;
        }

        return true;
    }

    public float getBoundWidth() {
        // An out-of-range kind falls back to the scaled width; otherwise the result is the span
        // width, e.g. (860 - 90) / scale = 770 / scale for kind 0.
        if (kind < 0 || kind >= heights.length) {
            return getWidthScaled();
        }

        return bounds[kind][1] - bounds[kind][0];
    }
}
