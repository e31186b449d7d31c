// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Changes nothing; only takes time (and fires its listener), mostly inside sequences. */
public class DelayModifier extends DurationEntityModifier {
    public DelayModifier(final float pDuration) {
        super(pDuration);
    }

    public DelayModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
        super(pDuration, pEntityModifierListener);
    }

    @Override
    protected void onManagedInitialize(final IEntity pEntity) {
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
    }

    @Override
    public DelayModifier deepCopy() {
        return new DelayModifier(mDuration);
    }
}
