// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Scales the entity evenly through setScale(scaleX, scaleY). */
public class ScaleModifier extends DoubleValueSpanEntityModifier {
    public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
        this(pDuration, pFromScale, pToScale, EaseLinear.getInstance());
    }

    public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale,
            final IEaseFunction pEaseFunction) {
        super(pDuration, pFromScale, pToScale, pFromScale, pToScale, null, pEaseFunction);
    }

    @Override
    protected void onSetValues(final IEntity pEntity, final float pScaleX, final float pScaleY) {
        pEntity.setScale(pScaleX, pScaleY);
    }

    @Override
    public ScaleModifier deepCopy() {
        return new ScaleModifier(mDuration, mFromValueA, mToValueA, mEaseFunction);
    }
}
