// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves the entity along X through setX. */
public class MoveXModifier extends SingleValueSpanEntityModifier {
    public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
        this(pDuration, pFromX, pToX, null, EaseLinear.getInstance());
    }

    public MoveXModifier(final float pDuration, final float pFromX, final float pToX,
            final IEaseFunction pEaseFunction) {
        this(pDuration, pFromX, pToX, null, pEaseFunction);
    }

    public MoveXModifier(final float pDuration, final float pFromX, final float pToX,
            final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
        super(pDuration, pFromX, pToX, pEntityModifierListener, pEaseFunction);
    }

    @Override
    protected void onSetValue(final IEntity pEntity, final float pX) {
        pEntity.setX(pX);
    }

    @Override
    public MoveXModifier deepCopy() {
        return new MoveXModifier(mDuration, mFromValue, mToValue, mEaseFunction);
    }
}
