/*
 * Turns Android gesture callbacks into scrolling of a ScrollableScene reached through host.scene.
 * Drags move the content entity within clamped bounds, flings start an eased MoveModifier toward a
 * velocity-based target, and taps hit-test the items. The scene's flinging, scrolling and
 * itemPressed flags are shared state: scroll, fling and tap set them, and a tap selects nothing
 * while any of them is set. Each down and each tap first calls stopMotion on the scene.
 */
package com.gartenix.gems.nices.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zensarel.game.roa.util.EntityTint;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.util.modifier.ease.EaseSineOut;

class SceneGestureListener implements GestureDetector.OnGestureListener {

    final GestureHost host;

    SceneGestureListener(GestureHost gestureHost) {
        host = gestureHost;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        host.scene.stopMotion();

        // While a drag, fling or earlier press is flagged, the tap is consumed without selecting
        // anything.
        if (host.scene.flinging || host.scene.itemPressed
                || host.scene.scrolling) {
            return true;
        }

        // Hit-tests with the scene's stored touchX and touchY rather than the event's position,
        // and the break makes the first containing item win.
        for (int i = 0; i < host.scene.itemCount; i++) {
            RectangularShape item = host.scene.adapter.getShape(i);
            if (item.contains(host.scene.touchX, host.scene.touchY)) {
                host.scene.selectedIndex = i;
                host.scene.onItemTapped(host.scene.touchX, host.scene.touchY,
                        i, item);
                if (host.scene.highlight != null) {
                    EntityTint.detach(host.scene.highlight);
                    host.scene.highlight.setPosition(item.getX() - 2, item.getY() - 2);
                }
                host.scene.itemPressed = true;
                break;
            }

        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {

        float x, y;

        switch (host.scene.direction) {
            case ScrollableScene.DIRECTION_VERTICAL:
                // distanceY is the previous finger position minus the current one, so subtracting
                // it makes the content follow the finger.
                y = host.scene.content.getY() - distanceY;
                // Example: contentHeight 2000, viewHeight 800, itemHeight 100 and spacingY 10 give
                // minY -1260 and maxY 50, so each end can overscroll by half an item.
                float minY = -host.scene.contentHeight
                        + host.scene.viewHeight - host.scene.itemHeight * 0.5f
                        - host.scene.spacingY;
                float maxY = host.scene.itemHeight * 0.5f;

                if (host.scene.itemCount == 1) {
                    minY = -host.scene.contentHeight + host.scene.marginTop
                            + host.scene.itemHeight * 0.25f;
                    maxY = host.scene.viewHeight - host.scene.marginBottom
                            - host.scene.itemHeight * 0.25f;
                }

                if (y >= maxY) {
                    y = maxY;
                }

                // The lower bound is applied last, so it wins when a short list makes minY larger
                // than maxY.
                if (y < minY) {
                    y = minY;
                }

                host.scene.content.setPosition(host.scene.content.getX(), y);
                break;

            case ScrollableScene.DIRECTION_HORIZONTAL:
                x = host.scene.content.getX() - distanceX;

                float minX = -host.scene.contentWidth + host.scene.marginLeft
                        + host.scene.viewWidth - host.scene.itemWidth * 0.25f;
                float maxX = host.scene.itemWidth * 0.5f;

                if (host.scene.itemCount == 1) {
                    minX = -host.scene.contentWidth + host.scene.marginLeft
                            + host.scene.itemWidth * 0.25f;
                    maxX = host.scene.viewWidth - host.scene.marginRight - host.scene.itemWidth * 0.25f;
                }

                if (x >= maxX) {
                    x = maxX;
                }

                if (x < minX) {
                    x = minX;
                }

                host.scene.content.setPosition(x, host.scene.content.getY());
                break;
        }

        // Stays set after the drag, and taps are ignored while it is set.
        host.scene.scrolling = true;

        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // slide to next item
        float offsetX = host.scene.content.getX();
        float offsetY = host.scene.content.getY();

        float fromX, fromY, toX, toY;

        fromY = offsetY;
        fromX = offsetX;
        // snap the horizontal target to a whole item
        toX = (int) ((offsetX + 0.3f * velocityX) / (host.scene.itemWidth + host.scene.spacingX))
                * (host.scene.itemWidth + host.scene.spacingX);
        toY = offsetY + 0.3f * velocityY;

        switch (host.scene.direction) {
            case ScrollableScene.DIRECTION_VERTICAL: {
                // Positive velocity is capped at 0 and negative velocity is floored at the
                // content's far edge; toX is then reset to offsetX, so the horizontal snap has no
                // effect here.
                if (velocityY > 0) {
                    toY = Math.min(0, toY);
                } else {
                    toY = Math.max(-host.scene.contentHeight
                            + host.scene.viewHeight - host.scene.marginBottom
                            - host.scene.spacingY, toY);
                }
                toX = offsetX;

            }
            break;

            case ScrollableScene.DIRECTION_HORIZONTAL: {
                // keep within the left/right bounds
                if (velocityX > 0) {
                    toX = Math.min(-host.scene.marginLeft, toX);
                } else {
                    toX = Math.max(-host.scene.contentWidth
                            + host.scene.viewWidth - host.scene.marginRight,
                            toX);
                }
                toY = offsetY;

            }
            break;
        }

        // Runs for 0.5 s with a sine ease-out, and FlingModifierListener sets flingModifier to
        // null when it ends.
        host.scene.flingModifier = new MoveModifier(0.5f, fromX, toX, fromY,
                toY, new FlingModifierListener(this),
                EaseSineOut.getInstance());
        host.scene.content.registerEntityModifier(host.scene.flingModifier);

        ScrollableScene.snapTo(host.scene, toX);

        host.scene.flinging = true;

        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A new touch halts any running motion; returning true reports the down as handled.
        host.scene.stopMotion();
        return true;
    }

}
