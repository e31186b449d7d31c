// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves the entity in a straight line through setPosition. */
public class MoveModifier extends DoubleValueSpanEntityModifier {
    public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY,
            final float pToY, final IEntityModifierListener pEntityModifierListener,
            final IEaseFunction pEaseFunction) {
        super(pDuration, pFromX, pToX, pFromY, pToY, pEntityModifierListener, pEaseFunction);
    }

    @Override
    protected void onSetValues(final IEntity pEntity, final float pX, final float pY) {
        pEntity.setPosition(pX, pY);
    }

    @Override
    public MoveModifier deepCopy() {
        return new MoveModifier(mDuration, mFromValueA, mToValueA, mFromValueB, mToValueB, null, mEaseFunction);
    }
}
