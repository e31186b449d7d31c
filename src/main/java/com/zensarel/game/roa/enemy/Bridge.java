/*
 * Ground piece the hero runs on. The back image is this particle and the front image is a sprite
 * under another parent, and setPosition, setVisible and setShaderProgram pass through to the front
 * sprite so the two stay together. heightAt gives the walking surface for an x, and containsX,
 * getLeft and getRight give the bridge's horizontal span.
 */
package com.zensarel.game.roa.enemy;

import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.entity.Particle;
import com.zensarel.game.roa.pool.BridgeManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Particle that carries a separate front sprite, attached to the given parent rather than to
 * itself. It goes back to the BridgeManager pool once the front sprite has left the screen on the
 * left.
 */
public class Bridge extends Particle {
    public static final int POS_LEFT  = 0;

    public static final int POS_RIGHT = 1;

    /**
     * Static and shared by every instance, and indexed by kind, so kind must be 0 or 1. Each
     * constructor call rewrites entry 1 to 29 / scale, e.g. 14.5 at scale 2.
     */
    public static float[]   xOffsets = { 0, 29 };

    /**
     * Shared like xOffsets. Each constructor rescales entry 0 to 9 / scale, and entry 1 stays 0.
     */
    private static float[]  yOffsets = { 9, 0 };

    private Sprite          frontSprite;

    /**
     * Field initialisers read the scale when the object is built. At scale 1, this and the fields
     * below are 135, 160, 555, 130, 3 and 200.
     */
    private float           breakX   = 135 / ScreenScale.getScale();

    private float           topOffset = 160 / ScreenScale.getScale();

    /**
     * Upper end of kind 0's flat section, measured in dx from the left edge.
     */
    private float           flatLimit = 555 / ScreenScale.getScale();

    private float           flatHeight = 130 / ScreenScale.getScale();

    private float           slopeOffset = 3 / ScreenScale.getScale();

    private float           farOffset = 200 / ScreenScale.getScale();
    
    /**
     * While set, onManagedUpdate does not release the bridge, even once it is off screen.
     */
    private boolean hidden;

    public Bridge(int kind, ITextureRegion backRegion,
            ITextureRegion frontRegion, IEntity parent,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        super(backRegion, pVertexBufferObjectManager);

        // These writes go to the shared arrays on every construction, so all bridges use the scale
        // seen by the most recent one.
        xOffsets[1] = 29 / ScreenScale.getScale();
        yOffsets[0] = 9 / ScreenScale.getScale();

        // Set before the front sprite is placed, because setPosition reads kind to pick the offsets.
        this.kind = kind;

        frontSprite = new Sprite(0, 0, frontRegion,
                pVertexBufferObjectManager);
        // Attached to the caller's parent, so it draws in that parent's layer rather than with
        // this sprite.
        parent.attachChild(frontSprite);
    }
    
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // Particle's update runs first, so the off-screen test sees this frame's movement.
        super.onManagedUpdate(pSecondsElapsed);

        // Tests the front sprite's right edge rather than this sprite's, and only while moving left.
        if(!hidden && speed < 0 && frontSprite.getX() + frontSprite.getWidth() < 0) {
            BridgeManager.getInstance().release(this);
            hidden = false;
        }
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);

        // The front sprite lives under another parent, so visibility has to be mirrored by hand.
        frontSprite.setVisible(visible);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        // Offsets come from the shared arrays by kind. For example, kind 1 at scale 1 puts the
        // front sprite at x + 29, y + 0.
        frontSprite.setPosition(xOffsets[kind] + x, yOffsets[kind] + y);
    }

    // Surface height at the given x, piecewise for the first kind, parabolic otherwise.
    public float heightAt(float x) {
        // Kind 0 at scale 1: dx 100 gives mY + 138, anything from 135 to 555 gives mY + 130, dx
        // 600 gives mY + 141. Other kinds: dx 0 gives mY + 200.
        float dx = x - mX;
        if (kind == 0) {
            // Only the offsets are scaled; the 0.22 and 0.23 slopes are the same at every scale.
            if (dx <= breakX) {
                return mY - 0.22f * dx + topOffset;
            } else if (dx <= flatLimit) {
                return mY + flatHeight;
            } else {
                return mY + 0.23f * dx + slopeOffset;
            }
        } else {
            // For dx 400: 0.00035 × 160000 = 56, minus 88, plus 200 gives mY + 168.
            return 0.00035f * dx * dx - 0.22f * dx + mY + farOffset;
        }
    }

    public float getLeft() {
        // mX is the sprite's x. getRight adds the unscaled width, like containsX.
        return mX;
    }

    public float getRight() {
        return mX + mWidth;
    }

    /**
     * Both edges count as inside, and it uses the unscaled width.
     */
    public boolean containsX(float x) {
        float dx = x - mX;
        if(dx < 0 || dx > mWidth) {
            return false;
        }
        return true;
    }
    
    @Override
    public void setShaderProgram(ShaderProgram pShaderProgram) {
        // The front sprite gets the same shader so that both draw alike.
        frontSprite.setShaderProgram(pShaderProgram);
        super.setShaderProgram(pShaderProgram);
    }
}
