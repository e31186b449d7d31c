// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.SequenceModifier;

/** Runs entity modifiers one after another (see SequenceModifier). */
public class SequenceEntityModifier extends SequenceModifier<IEntity> implements IEntityModifier {
    public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
        super(pEntityModifiers);
    }

    public SequenceEntityModifier(final IEntityModifierListener pEntityModifierListener,
            final IEntityModifier... pEntityModifiers) {
        super(pEntityModifierListener, pEntityModifiers);
    }

    @Override
    public SequenceEntityModifier deepCopy() {
        final IEntityModifier[] copies = new IEntityModifier[mSubSequenceModifiers.length];
        for (int i = 0; i < copies.length; i++) {
            copies[i] = ((IEntityModifier) mSubSequenceModifiers[i]).deepCopy();
        }
        return new SequenceEntityModifier(copies);
    }
}
