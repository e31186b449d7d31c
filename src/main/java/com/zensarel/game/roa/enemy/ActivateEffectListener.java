/*
 * Drives one step of the hero's fourth skill from an AndEngine entity modifier. Sound 1 plays when
 * the modifier starts. When it finishes, a pooled effect is spawned beside the hero and the skill4
 * flags on HeroCharacter are updated. HeroModifierListener writes the same skill4Direct and
 * skill4Hit flags, so the two listeners share that state.
 */
package com.zensarel.game.roa.enemy;

import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.entity.AnimatedComposite;
import com.zensarel.game.roa.pool.EffectManager;
import com.zensarel.game.roa.skills.GameData;
import com.zensarel.game.roa.util.SoundManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

final class ActivateEffectListener implements IEntityModifier.IEntityModifierListener {
    
    final HeroCharacter hero;

    ActivateEffectListener(HeroCharacter hero) {
        this.hero = hero;
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        playStartSound(pModifier, pItem);
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier,
            IEntity pItem) {
       spawnEffect(pModifier, pItem);
    }
    
    public void playStartSound(IModifier<IEntity> pModifier, IEntity pItem) {
        SoundManager.play(1);
    }
    
    public void spawnEffect(IModifier<IEntity> pModifier, IEntity pItem) {
        AnimatedComposite effect = EffectManager.getInstance().spawn(EffectManager.TYPE_EFFECT2);
        effect.setScale(2f);
        // The 75 offset is divided by the screen scale, so at scale 1.5 the effect appears 50
        // units to the right of the hero.
        effect.setPosition(hero.getPositionX() + 75f / ScreenScale.getScale(), hero.getPositionY());
        // Negating the game speed gives the effect a velocity opposite in sign to that value:
        // speed 300 gives -300.
        effect.setVelocityX(-GameData.getInstance().getSpeed());
        effect.playAnimation("active", 0, new ActivateRecycleListener(this));
        hero.skill4Direct = true; 
        if (!hero.skill4Ready) {
            hero.skill4Hit = true;
        } else {
            hero.skill4Hit = false;
            hero.resetAfterHit();
        }
    }
    
}
