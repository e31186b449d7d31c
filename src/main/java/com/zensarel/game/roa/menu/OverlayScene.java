/*
 * Base scene for overlays mounted as child scenes. The constructor sets up touch handling,
 * attachTo mounts the overlay on a parent, and addDimOverlay darkens what lies beneath it.
 */
package com.zensarel.game.roa.menu;

import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.game.roa.util.EntityTint;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;

public class OverlayScene extends Scene
{
    public OverlayScene()
    {
        setOnSceneTouchListenerBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
        // Front-to-back traversal hands a touch to the topmost touch area first.
        setOnAreaTouchTraversalFrontToBack();
    }

    protected void attachTo(Scene scene, boolean drawParent)
    {
        // Update and touch are modal, so the parent stops updating and ignores touches while this
        // overlay is attached; the parent is drawn only when drawParent is true.
        scene.setChildScene(this, !drawParent, true, true);
        setX(EntityTint.computeX(RGame.CAMERA_WIDTH));
    }

    public static void addDimOverlay(Entity parent)
    {
        Rectangle dimRect = new Rectangle(0.0F, 0.0F, RGame.CAMERA_WIDTH, RGame.CAMERA_HEIGHT, RGame.vbo);
        dimRect.setColor(0.0F, 0.0F, 0.0F);
        dimRect.setAlpha(0.5F);
        parent.attachChild(dimRect);
    }
}
