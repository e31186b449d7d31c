/*
 * The scroll view is a ProgressBar whose clip is the whole view, so items outside it do not draw.
 * On each touch onTouch stores the touch point, feeds the event to the gesture detector and, on
 * release, snaps the content back into bounds with a MoveModifier unless a fling or an item press
 * took that release. The detector's listener, reached through GestureHost, shares the gesture
 * flags, the touch point and the index state with this class. bindToScene and initGestures must
 * both be called before any touch is handled.
 */
package com.gartenix.gems.nices.gesture;

import android.view.GestureDetector;

import com.gartenix.gems.nices.ui.list.RecyclingAdapter;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.ease.EaseSineOut;

/**
 * The scrolling part of a list: a clipped view whose content entity is dragged, flung and snapped
 * back into bounds, and whose items can be tapped. Touches arrive through an invisible rectangle
 * registered on a scene; gestures come from an Android GestureDetector built on the UI thread.
 */
public class ScrollableScene<T extends RectangularShape> extends ProgressBar {

    public static final int DIRECTION_HORIZONTAL = 0;
    public static final int DIRECTION_VERTICAL = 1;

    /**
     * Seconds taken by a snap move.
     */
    private static final float SNAP_DURATION = 0.3f;

    // Layout, set by the subclass in init().
    public int marginTop;
    public int marginBottom;
    public int marginLeft;
    public int marginRight;
    public int spacingX;
    public int spacingY;
    public int columnCount;
    /** 1 scrolls vertically, 0 horizontally. */
    public int direction;

    protected RecyclingAdapter<T> adapter;
    /**
     * Used by snapTo to keep the current index within the items.
     */
    protected int itemCount;

    protected final Entity content;
    private final Rectangle touchArea;

    protected final float viewWidth;
    protected final float viewHeight;
    /** Size of the first item. */
    protected float itemWidth, itemHeight;
    /** Size of all items with their margins and spacing. */
    protected float contentWidth, contentHeight;
    /** Lowest content positions; the highest are marginLeft and marginTop. */
    protected float minX, minY;

    // State of the current gesture.
    protected boolean flinging;
    protected boolean itemPressed;
    protected boolean scrolling;

    /** Last touch point in scene coordinates, stored before the detector runs. */
    protected float touchX, touchY;

    /** Index of the last tapped item, -1 for none. */
    protected int selectedIndex = -1;
    /** Index of the item the last fling comes to rest on. */
    protected int currentIndex;
    /** Optional frame moved onto the tapped item. */
    protected IEntity highlight;

    protected GestureDetector gestureDetector;
    /**
     * The running fling or snap move, kept so that stopMotion can remove it from the content.
     */
    protected IEntityModifier flingModifier;

    public ScrollableScene(final float pWidth, final float pHeight, final VertexBufferObjectManager pVbo) {
        super(0, 0, (int) pWidth, (int) pHeight);
        this.viewWidth = pWidth;
        this.viewHeight = pHeight;

        this.content = new Entity();
        this.touchArea = new SceneTouchArea(this, pWidth, pHeight, pVbo);
        // Alpha 0 hides the rectangle, but it still gets touches once it is registered.
        this.touchArea.setAlpha(0);

        // The touch area is attached before the content, so items draw over it.
        attachChild(touchArea);
        attachChild(content);
    }

    public Entity getContent() {
        return content;
    }

    /** Registers the list's touch area on the scene; touches never arrive without it. */
    public void bindToScene(Scene scene) {
        scene.registerTouchArea(touchArea);
    }

    /** Builds the gesture detector on the UI thread; touches are ignored until it exists. */
    public void initGestures(final BaseGameActivity pActivity) {
        pActivity.runOnUiThread(new GestureHost(this));
    }

    /** Called when an item is tapped; x and y are the touch point in scene coordinates. */
    protected void onItemTapped(float pX, float pY, int pIndex, T pItem) {
    }

    /** Called when a fling changes the item the list comes to rest on. */
    protected void onIndexChanged(int pIndex) {
    }

    /** Stops a running fling or snap move. */
    protected void stopMotion() {
        if (flingModifier != null) {
            // The field is cleared so that a second call does nothing.
            content.unregisterEntityModifier(flingModifier);
            flingModifier = null;
        }
    }

    /**
     * Records the item at content offset x (one item per itemWidth + spacingX, clamped to the
     * items) as the current one.
     */
    static void snapTo(ScrollableScene<?> scene, float x) {
        float step = scene.itemWidth + scene.spacingX;
        // With itemWidth 200 and spacingX 20 the step is 220, so x=-450 gives round(2.05)=2. A
        // step of 0 or less gives 0.
        int index = step > 0 ? Math.round(-x / step) : 0;
        // With no items the upper bound is -1, and the outer max still gives 0.
        index = Math.max(0, Math.min(index, scene.itemCount - 1));
        // onIndexChanged runs only when the index really changes.
        if (index != scene.currentIndex) {
            scene.currentIndex = index;
            scene.onIndexChanged(index);
        }
    }

    public boolean onTouch(final TouchEvent pTouchEvent) {
        // Stored before the detector runs, because onSingleTapUp hit-tests with these values.
        touchX = pTouchEvent.getX();
        touchY = pTouchEvent.getY();

        if (gestureDetector == null) {
            // Touches that arrive before the detector exists are taken and ignored.
            return true;
        }
        // The detector runs first so that a fling or tap sets its flag for this release.
        gestureDetector.onTouchEvent(pTouchEvent.getMotionEvent());

        if (pTouchEvent.isActionUp()) {
            // A release that ended a fling or an item press leaves the content where it is.
            if (!flinging && !itemPressed) {
                float targetX = content.getX();
                float targetY = content.getY();

                switch (direction) {
                    case DIRECTION_HORIZONTAL:
                        // Snaps to a whole item, then into [minX, marginLeft].
                        float step = itemWidth + spacingX;
                        if (step > 0) {
                            // With a step of 220, x=-300 becomes round(-1.36)*220=-220.
                            targetX = Math.round(targetX / step) * step;
                        }
                        // Clamped after rounding, so the bounds win over the grid.
                        targetX = Math.min(marginLeft, targetX);
                        targetX = Math.max(minX, targetX);
                        break;
                    case DIRECTION_VERTICAL:
                        // Pulled down past the top margin, the content returns to marginTop.
                        if (targetY >= marginTop) {
                            // With viewHeight 400, marginBottom 20, contentHeight 800 and y -500,
                            // 300 ≤ 380, so the content goes to minY. A content 300 high goes to
                            // marginTop.
                            targetY = marginTop;
                        } else if (contentHeight + targetY <= viewHeight - marginBottom) {
                            // The bottom has risen above the bottom margin: back to the bottom
                            // bound, or to the top when the content is shorter than the view.
                            targetY = contentHeight > viewHeight ? minY : marginTop;
                        }
                        break;
                }

                // A move is started even when the target equals the current position.
                flingModifier = new MoveModifier(SNAP_DURATION, content.getX(), targetX, content.getY(), targetY,
                        new ScrollModifierListener(this), EaseSineOut.getInstance());
                content.registerEntityModifier(flingModifier);
            }
            // Every release ends the gesture.
            flinging = false;
            itemPressed = false;
            scrolling = false;
        }
        // Always true, so the scene never passes the touch on.
        return true;
    }
}
