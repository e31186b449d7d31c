/*
 * Provides a fixed table of values for each enemy type, with the two ranges converted to scene
 * units when each entry is built. SPECS is filled during class initialization, so the first use of
 * StageSpec fixes the ranges for the screen scale at that moment.
 */
package com.zensarel.game.roa.skills;

import com.zensarel.common.ScreenScale;

/**
 * Per enemy type values, read by Enemy.init: the damage dealt to the hero (for the ranged
 * types 2 and 4, the lives of their projectile), the health (a hero hit does 1000), the attack
 * radius and the detect range, both in scene units.
 */
public class StageSpec {

    /**
     * Indexed by enemy type 0..5. Built on first use, after ScreenScale is set, so the ranges are
     * scaled like Enemy's own ranges.
     */
    public static final StageSpec[] SPECS = {
            new StageSpec(15, 1000, 100, 150),
            new StageSpec(20, 1000, 120, 180),
            new StageSpec(3, 1000, 0, 600),
            new StageSpec(25, 2000, 110, 170),
            new StageSpec(4, 2000, 0, 700),
            new StageSpec(30, 3000, 130, 200)
    };

    /**
     * Damage and health are kept exactly as given and are not scaled.
     */
    private final int damage;
    private final int health;
    private final int attackRadius;
    private final int detectRange;

    /**
     * Ranges are given in reference units and divided by the screen scale.
     */
    public StageSpec(int damage, int health, int attackRadius, int detectRange) {
        this.damage = damage;
        this.health = health;
        // The cast truncates: 150 at a scale of 1.5 gives 100, and 170 gives 113.
        this.attackRadius = (int) (attackRadius / ScreenScale.getScale());
        this.detectRange = (int) (detectRange / ScreenScale.getScale());
    }

    public int getDamage() {
        return damage;
    }

    public int getHealth() {
        return health;
    }

    public int getAttackRadius() {
        return attackRadius;
    }

    public int getDetectRange() {
        return detectRange;
    }
}
