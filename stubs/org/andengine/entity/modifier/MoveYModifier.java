// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves the entity along Y through setY. */
public class MoveYModifier extends SingleValueSpanEntityModifier {
    public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
        this(pDuration, pFromY, pToY, null, EaseLinear.getInstance());
    }

    public MoveYModifier(final float pDuration, final float pFromY, final float pToY,
            final IEaseFunction pEaseFunction) {
        this(pDuration, pFromY, pToY, null, pEaseFunction);
    }

    public MoveYModifier(final float pDuration, final float pFromY, final float pToY,
            final IEntityModifierListener pEntityModifierListener) {
        this(pDuration, pFromY, pToY, pEntityModifierListener, EaseLinear.getInstance());
    }

    public MoveYModifier(final float pDuration, final float pFromY, final float pToY,
            final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
        super(pDuration, pFromY, pToY, pEntityModifierListener, pEaseFunction);
    }

    @Override
    protected void onSetValue(final IEntity pEntity, final float pY) {
        pEntity.setY(pY);
    }

    @Override
    public MoveYModifier deepCopy() {
        return new MoveYModifier(mDuration, mFromValue, mToValue, mEaseFunction);
    }
}
