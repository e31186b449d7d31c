// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

/** A modifier that works on an entity. */
public interface IEntityModifier extends IModifier<IEntity> {
    @Override
    IEntityModifier deepCopy();

    interface IEntityModifierListener extends IModifier.IModifierListener<IEntity> {
    }
}
