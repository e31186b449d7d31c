// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.LoopModifier;

/** Repeats an entity modifier pLoopCount times, or forever without a count or with -1 (see LoopModifier). */
public class LoopEntityModifier extends LoopModifier<IEntity> implements IEntityModifier {
    public LoopEntityModifier(final IEntityModifier pEntityModifier) {
        super(pEntityModifier);
    }

    public LoopEntityModifier(final IEntityModifier pEntityModifier, final int pLoopCount) {
        super(pEntityModifier, pLoopCount);
    }

    @Override
    public LoopEntityModifier deepCopy() {
        return new LoopEntityModifier(((IEntityModifier) mModifier).deepCopy(), mLoopCount);
    }
}
