// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;

/**
 * Root of an entity tree that also owns touch areas and may show one child scene on top of itself.
 * A modal-update child scene freezes this scene's own modifiers, handlers and children; a modal-touch
 * child scene keeps touches it does not handle from reaching this scene.
 */
public class Scene extends Entity {
    protected Scene mParentScene;
    protected Scene mChildScene;
    private boolean mChildSceneModalDraw;
    private boolean mChildSceneModalUpdate;
    private boolean mChildSceneModalTouch;

    private IBackground mBackground = new Background(0, 0, 0);
    private boolean mBackgroundEnabled = true;

    protected final ArrayList<ITouchArea> mTouchAreas = new ArrayList<>();
    private boolean mOnAreaTouchTraversalBackToFront = true;
    private boolean mTouchAreaBindingOnActionDownEnabled;
    private boolean mTouchAreaBindingOnActionMoveEnabled;
    private final HashMap<Integer, ITouchArea> mTouchAreaBindings = new HashMap<>();

    protected IOnSceneTouchListener mOnSceneTouchListener;
    private boolean mOnSceneTouchListenerBindingOnActionDownEnabled;
    private final HashMap<Integer, IOnSceneTouchListener> mOnSceneTouchListenerBindings = new HashMap<>();

    /** A scene never gets a parent entity. */
    @Override
    public void setParent(final IEntity pEntity) {
    }

    // ---- background ----

    public void setBackground(final IBackground pBackground) {
        mBackground = pBackground;
    }

    public void setBackgroundEnabled(final boolean pEnabled) {
        mBackgroundEnabled = pEnabled;
    }

    // ---- child scene ----

    public boolean hasChildScene() {
        return mChildScene != null;
    }

    public Scene getChildScene() {
        return mChildScene;
    }

    public boolean isChildSceneModalDraw() {
        return mChildSceneModalDraw;
    }

    public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate,
            final boolean pModalTouch) {
        pChildScene.mParentScene = this;
        mChildScene = pChildScene;
        mChildSceneModalDraw = pModalDraw;
        mChildSceneModalUpdate = pModalUpdate;
        mChildSceneModalTouch = pModalTouch;
    }

    /** Only drops the reference; the child keeps its parent-scene link. */
    public void clearChildScene() {
        mChildScene = null;
    }

    /** Closes this scene's child scene, then removes this scene from its parent scene. */
    public void back() {
        clearChildScene();
        if (mParentScene != null) {
            mParentScene.clearChildScene();
            mParentScene = null;
        }
    }

    // ---- update ----

    /** Own modifiers, handlers and children unless a modal-update child scene is shown; then the child scene. */
    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        // AndEngine's Scene also runs runnables posted to it here and updates its background
        // unless a modal-update child scene is shown; this stub does neither.
        final Scene childScene = mChildScene;
        if (childScene == null || !mChildSceneModalUpdate) {
            super.onManagedUpdate(pSecondsElapsed);
        }
        if (childScene != null) {
            childScene.onUpdate(pSecondsElapsed);
        }
    }

    // ---- touch ----

    public void registerTouchArea(final ITouchArea pTouchArea) {
        mTouchAreas.add(pTouchArea);
    }

    public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
        mOnSceneTouchListener = pOnSceneTouchListener;
    }

    /** Areas registered last are tried first. */
    public void setOnAreaTouchTraversalFrontToBack() {
        mOnAreaTouchTraversalBackToFront = false;
    }

    /** When on, an area that handles a DOWN gets the rest of that pointer's touches without a hit test. */
    public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
        mTouchAreaBindingOnActionDownEnabled = pEnabled;
    }

    /** When on, an area that handles a MOVE gets the rest of that pointer's touches without a hit test. */
    public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) {
        mTouchAreaBindingOnActionMoveEnabled = pEnabled;
    }

    /** When on, a scene listener that handles a DOWN gets the rest of that pointer's touches first. */
    public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) {
        mOnSceneTouchListenerBindingOnActionDownEnabled = pEnabled;
    }

    /**
     * Dispatches a touch in scene coordinates: first to the listener or area bound to its pointer (not
     * for DOWN; bindings end on UP/CANCEL), then to the child scene, then to the first touch area that
     * contains it and handles it, then to the scene listener. Visibility is not checked.
     */
    public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
        final int pointerID = pSceneTouchEvent.getPointerID();
        final boolean actionDown = pSceneTouchEvent.isActionDown();
        final boolean actionMove = pSceneTouchEvent.isActionMove();
        final boolean actionEnd = pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel();
        final float x = pSceneTouchEvent.getX();
        final float y = pSceneTouchEvent.getY();

        if (!actionDown) {
            final IOnSceneTouchListener boundListener = mOnSceneTouchListenerBindings.get(pointerID);
            if (mOnSceneTouchListenerBindingOnActionDownEnabled && boundListener != null) {
                if (actionEnd) {
                    mOnSceneTouchListenerBindings.remove(pointerID);
                }
                if (boundListener.onSceneTouchEvent(this, pSceneTouchEvent)) {
                    return true;
                }
            }
            final ITouchArea boundArea = mTouchAreaBindings.get(pointerID);
            if ((mTouchAreaBindingOnActionDownEnabled || mTouchAreaBindingOnActionMoveEnabled) && boundArea != null) {
                if (actionEnd) {
                    mTouchAreaBindings.remove(pointerID);
                }
                if (onAreaTouchEvent(pSceneTouchEvent, x, y, boundArea)) {
                    return true;
                }
            }
        }

        final Scene childScene = mChildScene;
        if (childScene != null) {
            if (childScene.onSceneTouchEvent(pSceneTouchEvent)) {
                return true;
            } else if (mChildSceneModalTouch) {
                return false;
            }
        }

        final ITouchArea[] touchAreas = mTouchAreas.toArray(new ITouchArea[0]);
        final int count = touchAreas.length;
        for (int n = 0; n < count; n++) {
            final ITouchArea touchArea = touchAreas[mOnAreaTouchTraversalBackToFront ? n : count - 1 - n];
            if (touchArea.contains(x, y) && onAreaTouchEvent(pSceneTouchEvent, x, y, touchArea)) {
                if ((mTouchAreaBindingOnActionDownEnabled && actionDown)
                        || (mTouchAreaBindingOnActionMoveEnabled && actionMove)) {
                    mTouchAreaBindings.put(pointerID, touchArea);
                }
                return true;
            }
        }

        if (mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent)) {
            if (mOnSceneTouchListenerBindingOnActionDownEnabled && actionDown) {
                mOnSceneTouchListenerBindings.put(pointerID, mOnSceneTouchListener);
            }
            return true;
        }
        return false;
    }

    /** Delivers the touch to an area in its local (unscaled) coordinates. */
    protected boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final float pSceneX, final float pSceneY,
            final ITouchArea pTouchArea) {
        // Returns the area's own answer only; AndEngine's Scene hands a declined touch to a
        // scene-wide area touch listener, which this stub lacks.
        final float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneX, pSceneY);
        return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
    }
}
