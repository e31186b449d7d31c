// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;

/** Tints the entity through setColor(red, green, blue); alpha is left alone. */
public class ColorModifier extends TripleValueSpanEntityModifier {
    public ColorModifier(final float pDuration, final float pFromRed, final float pToRed, final float pFromGreen,
            final float pToGreen, final float pFromBlue, final float pToBlue) {
        super(pDuration, pFromRed, pToRed, pFromGreen, pToGreen, pFromBlue, pToBlue, null, EaseLinear.getInstance());
    }

    @Override
    protected void onSetValues(final IEntity pEntity, final float pRed, final float pGreen, final float pBlue) {
        pEntity.setColor(pRed, pGreen, pBlue);
    }

    @Override
    public ColorModifier deepCopy() {
        return new ColorModifier(mDuration, mFromValueA, mToValueA, mFromValueB, mToValueB, mFromValueC, mToValueC);
    }
}
