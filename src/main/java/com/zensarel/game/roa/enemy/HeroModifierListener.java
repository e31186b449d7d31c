/*
 * Plays sound 3 when its modifier starts. When the modifier finishes, it clears skill4Direct and
 * sets skill4Hit on the hero. ActivateEffectListener sets skill4Direct to true, so whichever of
 * the two modifiers finishes last decides that flag's value.
 */
package com.zensarel.game.roa.enemy;

import com.zensarel.game.roa.util.SoundManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class HeroModifierListener implements IEntityModifier.IEntityModifierListener {
    
    final HeroCharacter hero;

    HeroModifierListener(HeroCharacter hero) {
        this.hero = hero;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        playStartSound(pModifier, pItem);
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier,
            IEntity pItem) {
       markDone(pModifier, pItem);
    }
    
    public void playStartSound(IModifier<IEntity> pModifier, IEntity pItem) {
        SoundManager.play(3);
    }
    
    /**
     * Called from onModifierFinished. It leaves skill4Ready untouched and, unlike
     * ActivateEffectListener, always sets skill4Hit to true.
     */
    public void markDone(IModifier<IEntity> pModifier, IEntity pItem) {
        hero.skill4Direct = false;
        hero.skill4Hit = true;
    }
}
