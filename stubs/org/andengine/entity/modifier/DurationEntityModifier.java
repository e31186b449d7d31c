// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseDurationModifier;

/** A duration modifier working on an entity; subclasses write onManagedInitialize/onManagedUpdate. */
public abstract class DurationEntityModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {
    public DurationEntityModifier(final float pDuration) {
        super(pDuration);
    }

    public DurationEntityModifier(final float pDuration, final IEntityModifierListener pEntityModifierListener) {
        super(pDuration, pEntityModifierListener);
    }
}
