// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.transformation.Transformation;
import org.andengine.util.color.Color;

/**
 * A plain scene-tree node. Position is the top-left corner in the parent's space (y down). Per frame
 * {@link #onUpdate(float)} runs its modifiers, then its update handlers, then its children. Hidden
 * entities are still updated; only {@link #setIgnoreUpdate(boolean)} stops updates. Drawing hooks are
 * no-ops: there is no GL here.
 */
public class Entity implements IEntity {
    private static final Comparator<IEntity> Z_INDEX_COMPARATOR = new Comparator<IEntity>() {
        @Override
        public int compare(final IEntity pA, final IEntity pB) {
            return Integer.compare(pA.getZIndex(), pB.getZIndex());
        }
    };

    protected boolean mDisposed;
    protected boolean mVisible = true;
    protected boolean mIgnoreUpdate;
    protected int mTag = TAG_INVALID;
    protected int mZIndex;
    protected IEntity mParent;
    protected final ArrayList<IEntity> mChildren = new ArrayList<>();
    private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<>();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();

    protected float mX;
    protected float mY;
    protected float mRotation;
    protected float mRotationCenterX;
    protected float mRotationCenterY;
    protected float mScaleX = 1;
    protected float mScaleY = 1;
    protected float mScaleCenterX;
    protected float mScaleCenterY;
    protected final Color mColor = new Color(1, 1, 1, 1);

    private final Transformation mLocalToParentTransformation = new Transformation();
    private final Transformation mLocalToSceneTransformation = new Transformation();
    private final Transformation mSceneToLocalTransformation = new Transformation();

    public Entity() {
        this(0, 0);
    }

    public Entity(final float pX, final float pY) {
        mX = pX;
        mY = pY;
    }

    // ---- flags, tag, z ----

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    @Override
    public void setVisible(final boolean pVisible) {
        mVisible = pVisible;
    }

    @Override
    public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
        mIgnoreUpdate = pIgnoreUpdate;
    }

    @Override
    public int getTag() {
        return mTag;
    }

    @Override
    public void setTag(final int pTag) {
        mTag = pTag;
    }

    @Override
    public int getZIndex() {
        return mZIndex;
    }

    /** Only stores the value; {@link #sortChildren()} on the parent applies it. */
    @Override
    public void setZIndex(final int pZIndex) {
        mZIndex = pZIndex;
    }

    public void dispose() {
        if (mDisposed) {
            throw new AlreadyDisposedException(getClass().getSimpleName() + " already disposed.");
        }
        mDisposed = true;
    }

    // ---- tree ----

    @Override
    public boolean hasParent() {
        return mParent != null;
    }

    @Override
    public IEntity getParent() {
        return mParent;
    }

    @Override
    public void setParent(final IEntity pEntity) {
        mParent = pEntity;
    }

    @Override
    public int getChildCount() {
        return mChildren.size();
    }

    @Override
    public IEntity getChildByIndex(final int pIndex) {
        return mChildren.get(pIndex);
    }

    @Override
    public void attachChild(final IEntity pEntity) throws IllegalStateException {
        if (pEntity.hasParent()) {
            throw new IllegalStateException("pEntity '" + pEntity.getClass().getSimpleName()
                    + "' already has a parent: '" + pEntity.getParent().getClass().getSimpleName() + "'.");
        }
        // AndEngine also calls onAttached() on the child after setting its parent; this stub has
        // no such callback.
        mChildren.add(pEntity);
        pEntity.setParent(this);
    }

    @Override
    public boolean detachChild(final IEntity pEntity) {
        if (!mChildren.remove(pEntity)) {
            return false;
        }
        // AndEngine also calls onDetached() on the removed child here; this stub has no such
        // callback.
        pEntity.setParent(null);
        return true;
    }

    public boolean detachSelf() {
        return mParent != null && mParent.detachChild(this);
    }

    /** Orders the children by z-index, ascending; children with equal z keep their order. */
    @Override
    public void sortChildren() {
        Collections.sort(mChildren, Z_INDEX_COMPARATOR);
    }

    // ---- position, rotation, scale ----

    @Override
    public float getX() {
        return mX;
    }

    @Override
    public float getY() {
        return mY;
    }

    @Override
    public void setX(final float pX) {
        mX = pX;
    }

    @Override
    public void setY(final float pY) {
        mY = pY;
    }

    @Override
    public void setPosition(final float pX, final float pY) {
        mX = pX;
        mY = pY;
    }

    @Override
    public float getRotation() {
        return mRotation;
    }

    /** Degrees, clockwise on screen. */
    @Override
    public void setRotation(final float pRotation) {
        mRotation = pRotation;
    }

    public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
        mRotationCenterX = pRotationCenterX;
        mRotationCenterY = pRotationCenterY;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    @Override
    public void setScale(final float pScale) {
        mScaleX = pScale;
        mScaleY = pScale;
    }

    @Override
    public void setScale(final float pScaleX, final float pScaleY) {
        mScaleX = pScaleX;
        mScaleY = pScaleY;
    }

    @Override
    public void setScaleX(final float pScaleX) {
        mScaleX = pScaleX;
    }

    @Override
    public void setScaleY(final float pScaleY) {
        mScaleY = pScaleY;
    }

    public void setScaleCenterY(final float pScaleCenterY) {
        mScaleCenterY = pScaleCenterY;
    }

    public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
        mScaleCenterX = pScaleCenterX;
        mScaleCenterY = pScaleCenterY;
    }

    // ---- colour (per entity, not inherited by children) ----

    public float getAlpha() {
        return mColor.getAlpha();
    }

    @Override
    public void setColor(final float pRed, final float pGreen, final float pBlue) {
        mColor.set(pRed, pGreen, pBlue);
    }

    /** Copies all four components, alpha included. */
    public void setColor(final Color pColor) {
        mColor.set(pColor);
    }

    @Override
    public void setAlpha(final float pAlpha) {
        mColor.setAlpha(pAlpha);
    }

    // ---- modifiers and update handlers ----

    @Override
    public void registerEntityModifier(final IEntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
        return mEntityModifiers.remove(pEntityModifier);
    }

    /** Drops all modifiers without calling their listeners. */
    @Override
    public void clearEntityModifiers() {
        mEntityModifiers.clear();
    }

    public int getEntityModifierCount() {
        return mEntityModifiers.size();
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public void clearUpdateHandlers() {
        mUpdateHandlers.clear();
    }

    // ---- update ----

    /** Does nothing while update is ignored; otherwise {@link #onManagedUpdate(float)}. */
    @Override
    public final void onUpdate(final float pSecondsElapsed) {
        if (!mIgnoreUpdate) {
            onManagedUpdate(pSecondsElapsed);
        }
    }

    /**
     * Updates, in this order, the modifiers, the update handlers and the children. Modifiers and
     * handlers are walked over a copy, so callbacks may register or clear them; one removed meanwhile
     * is skipped. Finished modifiers are removed after their update. Children attached during the
     * loop wait for the next frame.
     */
    protected void onManagedUpdate(final float pSecondsElapsed) {
        if (!mEntityModifiers.isEmpty()) {
            final IEntityModifier[] modifiers = mEntityModifiers.toArray(new IEntityModifier[0]);
            for (final IEntityModifier modifier : modifiers) {
                if (!mEntityModifiers.contains(modifier)) {
                    continue;
                }
                modifier.onUpdate(pSecondsElapsed, this);
                if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
                    mEntityModifiers.remove(modifier);
                }
            }
        }
        if (!mUpdateHandlers.isEmpty()) {
            final IUpdateHandler[] handlers = mUpdateHandlers.toArray(new IUpdateHandler[0]);
            for (final IUpdateHandler handler : handlers) {
                if (mUpdateHandlers.contains(handler)) {
                    handler.onUpdate(pSecondsElapsed);
                }
            }
        }
        final int childCount = mChildren.size();
        for (int i = 0; i < childCount && i < mChildren.size(); i++) {
            mChildren.get(i).onUpdate(pSecondsElapsed);
        }
    }

    /**
     * Visible, not ignoring updates, rotation 0, scale 1, opaque white; its modifiers are reset (not
     * removed) and its children reset. Position, z, tag, parent and update handlers stay.
     */
    @Override
    public void reset() {
        mVisible = true;
        mIgnoreUpdate = false;
        mRotation = 0;
        mScaleX = 1;
        mScaleY = 1;
        mColor.reset();
        for (int i = 0; i < mEntityModifiers.size(); i++) {
            mEntityModifiers.get(i).reset();
        }
        for (int i = 0; i < mChildren.size(); i++) {
            mChildren.get(i).reset();
        }
    }

    // ---- drawing (no GL here: hooks only) ----

    @Override
    public void onDraw(final GLState pGLState, final Camera pCamera) {
    }

    /**
     * onDraw, onManagedDraw and preDraw do nothing in this stub. In AndEngine a visible entity is
     * drawn through onManagedDraw, which applies its transformation, draws the entity and then its
     * children.
     */
    protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
    }

    protected void preDraw(final GLState pGLState, final Camera pCamera) {
    }

    // ---- transformations ----

    /** Scale about the scale centre, then rotation about the rotation centre, then translation by (x, y). */
    public Transformation getLocalToParentTransformation() {
        final Transformation t = mLocalToParentTransformation.setToIdentity();
        if (mScaleX != 1 || mScaleY != 1) {
            t.postTranslate(-mScaleCenterX, -mScaleCenterY);
            t.postScale(mScaleX, mScaleY);
            t.postTranslate(mScaleCenterX, mScaleCenterY);
        }
        if (mRotation != 0) {
            t.postTranslate(-mRotationCenterX, -mRotationCenterY);
            t.postRotate(mRotation);
            t.postTranslate(mRotationCenterX, mRotationCenterY);
        }
        t.postTranslate(mX, mY);
        return t;
    }

    /** Recomputed on each call; the returned object is reused by the next call. */
    @Override
    public Transformation getLocalToSceneTransformation() {
        final Transformation t = mLocalToSceneTransformation.setTo(getLocalToParentTransformation());
        IEntity parent = mParent;
        if (parent != null) {
            t.postConcat(parent.getLocalToSceneTransformation());
        }
        return t;
    }

    /** Recomputed on each call; the returned object is reused by the next call. */
    public Transformation getSceneToLocalTransformation() {
        return mSceneToLocalTransformation.setTo(getLocalToSceneTransformation()).invert();
    }

    public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
        // This stub returns a new array on each call, while AndEngine returns a shared temporary
        // array that the next conversion overwrites.
        final float[] coordinates = { pX, pY };
        getLocalToSceneTransformation().transform(coordinates);
        return coordinates;
    }

    public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
        // This stub also gives a fresh array on each call, while AndEngine reuses one shared
        // temporary array here.
        final float[] coordinates = { pX, pY };
        getSceneToLocalTransformation().transform(coordinates);
        return coordinates;
    }
}
