// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseDoubleValueSpanModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves two entity values together. */
public abstract class DoubleValueSpanEntityModifier extends BaseDoubleValueSpanModifier<IEntity>
        implements IEntityModifier {
    public DoubleValueSpanEntityModifier(final float pDuration, final float pFromValueA, final float pToValueA,
            final float pFromValueB, final float pToValueB, final IEntityModifierListener pEntityModifierListener,
            final IEaseFunction pEaseFunction) {
        super(pDuration, pFromValueA, pToValueA, pFromValueB, pToValueB, pEntityModifierListener, pEaseFunction);
    }
}
