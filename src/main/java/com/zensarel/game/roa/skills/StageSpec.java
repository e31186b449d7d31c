package com.zensarel.game.roa.skills;

import com.zensarel.common.ScreenScale;

/**
 * Per enemy type values, read by Enemy.init: delay is the damage dealt to the hero (for the
 * ranged types 2 and 4, the lives of their projectile), count is the health (a hero hit does 1000),
 * startX the attack radius and endX the detect range, both in scene units.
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

    private final int delay;
    private final int count;
    private final int startX;
    private final int endX;

    /**
     * Ranges are given in reference units and divided by the screen scale.
     */
    public StageSpec(int damage, int health, int attackRadius, int detectRange) {
        delay = damage;
        count = health;
        startX = (int) (attackRadius / ScreenScale.getScale());
        endX = (int) (detectRange / ScreenScale.getScale());
    }

    public int getDelay() {
        return delay;
    }

    public int getCount() {
        return count;
    }

    public int getStartX() {
        return startX;
    }

    public int getEndX() {
        return endX;
    }
}
