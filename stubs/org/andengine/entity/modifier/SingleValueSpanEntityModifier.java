// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseSingleValueSpanModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves one entity value from "from" to "to". */
public abstract class SingleValueSpanEntityModifier extends BaseSingleValueSpanModifier<IEntity>
        implements IEntityModifier {
    public SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue,
            final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
        super(pDuration, pFromValue, pToValue, pEntityModifierListener, pEaseFunction);
    }
}
