// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.engine.handler.physics;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

/**
 * Moves and turns its entity each update: velocity grows by the acceleration, the rotation by the angular
 * velocity (setRotation), and the position by the velocity (setPosition), all per second.
 */
public class PhysicsHandler implements IUpdateHandler {
    private final IEntity mEntity;
    private float mVelocityX;
    private float mVelocityY;
    private float mAccelerationX;
    private float mAccelerationY;
    private float mAngularVelocity;

    public PhysicsHandler(final IEntity pEntity) {
        mEntity = pEntity;
    }

    public void setVelocityX(final float pVelocityX) {
        mVelocityX = pVelocityX;
    }

    public void setVelocityY(final float pVelocityY) {
        mVelocityY = pVelocityY;
    }

    public void setAcceleration(final float pAccelerationX, final float pAccelerationY) {
        mAccelerationX = pAccelerationX;
        mAccelerationY = pAccelerationY;
    }

    public void setAngularVelocity(final float pAngularVelocity) {
        mAngularVelocity = pAngularVelocity;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        // There is no enabled flag here, so every update moves the entity; AndEngine's
        // PhysicsHandler skips its updates after setEnabled(false).
        if (mAccelerationX != 0 || mAccelerationY != 0) {
            mVelocityX += mAccelerationX * pSecondsElapsed;
            mVelocityY += mAccelerationY * pSecondsElapsed;
        }
        if (mAngularVelocity != 0) {
            mEntity.setRotation(mEntity.getRotation() + mAngularVelocity * pSecondsElapsed);
        }
        if (mVelocityX != 0 || mVelocityY != 0) {
            mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed,
                    mEntity.getY() + mVelocityY * pSecondsElapsed);
        }
    }

    /** Stops all motion: velocity, acceleration and angular velocity back to 0. */
    @Override
    public void reset() {
        mVelocityX = 0;
        mVelocityY = 0;
        mAccelerationX = 0;
        mAccelerationY = 0;
        mAngularVelocity = 0;
    }
}
