// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Moves the entity through setPosition along the quadratic Bezier curve from (x1, y1) to (x3, y3),
 * bent toward (x2, y2).
 */
public class QuadraticBezierCurveMoveModifier extends DurationEntityModifier {
    private final float mX1;
    private final float mY1;
    private final float mX2;
    private final float mY2;
    private final float mX3;
    private final float mY3;
    private final IEaseFunction mEaseFunction;

    public QuadraticBezierCurveMoveModifier(final float pDuration, final float pX1, final float pY1,
            final float pX2, final float pY2, final float pX3, final float pY3, final IEaseFunction pEaseFunction,
            final IEntityModifierListener pEntityModifierListener) {
        super(pDuration, pEntityModifierListener);
        mX1 = pX1;
        mY1 = pY1;
        mX2 = pX2;
        mY2 = pY2;
        mX3 = pX3;
        mY3 = pY3;
        mEaseFunction = pEaseFunction;
    }

    @Override
    protected void onManagedInitialize(final IEntity pEntity) {
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
        final float t = getPercentageDone(mEaseFunction);
        final float u = 1 - t;
        pEntity.setPosition(u * u * mX1 + 2 * u * t * mX2 + t * t * mX3, u * u * mY1 + 2 * u * t * mY2 + t * t * mY3);
    }

    @Override
    public QuadraticBezierCurveMoveModifier deepCopy() {
        return new QuadraticBezierCurveMoveModifier(mDuration, mX1, mY1, mX2, mY2, mX3, mY3, mEaseFunction, null);
    }
}
