// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;

/** Turns the entity (degrees) through setRotation. */
public class RotationModifier extends SingleValueSpanEntityModifier {
    public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
        this(pDuration, pFromRotation, pToRotation, null);
    }

    public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation,
            final IEntityModifierListener pEntityModifierListener) {
        super(pDuration, pFromRotation, pToRotation, pEntityModifierListener, EaseLinear.getInstance());
    }

    @Override
    protected void onSetValue(final IEntity pEntity, final float pRotation) {
        pEntity.setRotation(pRotation);
    }

    @Override
    public RotationModifier deepCopy() {
        return new RotationModifier(mDuration, mFromValue, mToValue);
    }
}
