// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseTripleValueSpanModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves three entity values together. */
public abstract class TripleValueSpanEntityModifier extends BaseTripleValueSpanModifier<IEntity>
        implements IEntityModifier {
    public TripleValueSpanEntityModifier(final float pDuration, final float pFromValueA, final float pToValueA,
            final float pFromValueB, final float pToValueB, final float pFromValueC, final float pToValueC,
            final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
        super(pDuration, pFromValueA, pToValueA, pFromValueB, pToValueB, pFromValueC, pToValueC,
                pEntityModifierListener, pEaseFunction);
    }
}
