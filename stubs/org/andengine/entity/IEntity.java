// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity;

import org.andengine.engine.handler.IDrawHandler;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.IDisposable;
import org.andengine.util.adt.transformation.Transformation;

/** A node of the scene tree: position (top-left, y down), rotation, scale, colour, children, modifiers. */
public interface IEntity extends IDrawHandler, IUpdateHandler, IDisposable {
    int TAG_INVALID = Integer.MIN_VALUE;

    boolean isVisible();

    void setVisible(boolean pVisible);

    void setIgnoreUpdate(boolean pIgnoreUpdate);

    int getTag();

    void setTag(int pTag);

    int getZIndex();

    void setZIndex(int pZIndex);

    boolean hasParent();

    IEntity getParent();

    void setParent(IEntity pEntity);

    float getX();

    float getY();

    void setX(float pX);

    void setY(float pY);

    void setPosition(float pX, float pY);

    float getRotation();

    void setRotation(float pRotation);

    void setScale(float pScale);

    void setScale(float pScaleX, float pScaleY);

    void setScaleX(float pScaleX);

    void setScaleY(float pScaleY);

    void setColor(float pRed, float pGreen, float pBlue);

    void setAlpha(float pAlpha);

    int getChildCount();

    IEntity getChildByIndex(int pIndex);

    void attachChild(IEntity pEntity) throws IllegalStateException;

    boolean detachChild(IEntity pEntity);

    void sortChildren();

    void registerEntityModifier(IEntityModifier pEntityModifier);

    void clearEntityModifiers();

    Transformation getLocalToSceneTransformation();
}
