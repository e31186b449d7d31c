// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Fades the entity's alpha through setAlpha. */
public class AlphaModifier extends SingleValueSpanEntityModifier {
    public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
        this(pDuration, pFromAlpha, pToAlpha, null, EaseLinear.getInstance());
    }

    public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha,
            final IEaseFunction pEaseFunction) {
        this(pDuration, pFromAlpha, pToAlpha, null, pEaseFunction);
    }

    public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha,
            final IEntityModifierListener pEntityModifierListener) {
        this(pDuration, pFromAlpha, pToAlpha, pEntityModifierListener, EaseLinear.getInstance());
    }

    /**
     * This constructor is private here, so a listener and an ease function can't be given
     * together; AndEngine offers this constructor publicly.
     */
    private AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha,
            final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
        super(pDuration, pFromAlpha, pToAlpha, pEntityModifierListener, pEaseFunction);
    }

    @Override
    protected void onSetValue(final IEntity pEntity, final float pAlpha) {
        pEntity.setAlpha(pAlpha);
    }

    @Override
    public AlphaModifier deepCopy() {
        return new AlphaModifier(mDuration, mFromValue, mToValue, mEaseFunction);
    }
}
