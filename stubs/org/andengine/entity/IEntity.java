// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity;

import org.andengine.engine.handler.IDrawHandler;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.IDisposable;
import org.andengine.util.adt.transformation.Transformation;
import org.andengine.util.color.Color;

/** A node of the scene tree: position (top-left, y down), rotation, scale, colour, children, modifiers. */
public interface IEntity extends IDrawHandler, IUpdateHandler, IDisposable {
    int TAG_INVALID = Integer.MIN_VALUE;

    boolean isVisible();

    void setVisible(boolean pVisible);

    boolean isIgnoreUpdate();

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

    float getRotationCenterX();

    float getRotationCenterY();

    void setRotationCenter(float pRotationCenterX, float pRotationCenterY);

    float getScaleX();

    float getScaleY();

    void setScale(float pScale);

    void setScale(float pScaleX, float pScaleY);

    void setScaleX(float pScaleX);

    void setScaleY(float pScaleY);

    float getScaleCenterX();

    float getScaleCenterY();

    void setScaleCenterX(float pScaleCenterX);

    void setScaleCenterY(float pScaleCenterY);

    void setScaleCenter(float pScaleCenterX, float pScaleCenterY);

    float getRed();

    float getGreen();

    float getBlue();

    float getAlpha();

    Color getColor();

    void setColor(float pRed, float pGreen, float pBlue);

    void setColor(Color pColor);

    void setAlpha(float pAlpha);

    int getChildCount();

    IEntity getChildByIndex(int pIndex);

    void attachChild(IEntity pEntity) throws IllegalStateException;

    boolean detachChild(IEntity pEntity);

    boolean detachSelf();

    void sortChildren();

    void registerEntityModifier(IEntityModifier pEntityModifier);

    boolean unregisterEntityModifier(IEntityModifier pEntityModifier);

    void clearEntityModifiers();

    int getEntityModifierCount();

    void registerUpdateHandler(IUpdateHandler pUpdateHandler);

    boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

    void clearUpdateHandlers();

    Transformation getLocalToSceneTransformation();

    Transformation getSceneToLocalTransformation();

    float[] convertLocalToSceneCoordinates(float pX, float pY);

    float[] convertSceneToLocalCoordinates(float pX, float pY);
}
