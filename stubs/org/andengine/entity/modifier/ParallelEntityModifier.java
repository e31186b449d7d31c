// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ParallelModifier;

/** Runs entity modifiers side by side (see ParallelModifier). */
public class ParallelEntityModifier extends ParallelModifier<IEntity> implements IEntityModifier {
    public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
        super(pEntityModifiers);
    }

    public ParallelEntityModifier(final IEntityModifierListener pEntityModifierListener,
            final IEntityModifier... pEntityModifiers) {
        super(pEntityModifierListener, pEntityModifiers);
    }

    @Override
    public ParallelEntityModifier deepCopy() {
        final IEntityModifier[] copies = new IEntityModifier[mModifiers.length];
        for (int i = 0; i < copies.length; i++) {
            copies[i] = ((IEntityModifier) mModifiers[i]).deepCopy();
        }
        return new ParallelEntityModifier(copies);
    }
}
