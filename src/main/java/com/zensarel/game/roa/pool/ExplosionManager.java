/*
 * Runs short-lived explosion bursts built from a single pool of particles. spawn plays a sound and
 * launches a spread of small or large particles, each driven by a set of entity modifiers. When
 * that set ends, an ExplosionListener calls recycle, which parks the particle, returns it to the
 * pool and lowers its kind's counter. countSmall and countLarge therefore count particles launched
 * and not yet recycled, and each caps its kind at 100.
 */
package com.zensarel.game.roa.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.entity.Particle;
import com.zensarel.game.roa.skills.GameData;
import com.zensarel.game.roa.util.DebugLog;
import com.zensarel.game.roa.util.SoundManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ExplosionManager {
    private Pool<Particle> pool;
    private Array<Particle> active;

    IEntity parent;

    private static ExplosionManager instance;

    public static final int TYPE_SMALL = 0;
    public static final int TYPE_LARGE = 1;

    private int countSmall;
    private int countLarge;

    public static int speedSmall = 500;
    public static int speedLarge = 500;

    private float offset;

    public static ExplosionManager getInstance() {
        return instance;
    }

    public ExplosionManager(final IEntity scene,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        // Particle speed scaled down by the screen scale.
        speedSmall = 500 / (int) ScreenScale.getScale();
        // Both lines cast the scale to an int before dividing, so a scale of 2.5 gives 500 / 2 =
        // 250.
        speedLarge = 500 / (int) ScreenScale.getScale();

        parent = scene;
        countSmall = 0;
        countLarge = 0;
        active = new Array<Particle>();
        pool = new ExplosionPool(this, pVertexBufferObjectManager, scene);
    }

    public static ExplosionManager create(final IEntity scene,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        instance = new ExplosionManager(scene, pVertexBufferObjectManager);

        // Pre-create particles, then hand them back to the pool.
        for (int i = 0; i < 80; i++) {
            // This fills the pool's free list, so 80 particles are ready before the pool has to
            // create any new one.
            instance.active.add(instance.pool.obtain());
        }

        instance.recycleAll();

        return instance;
    }

    public void spawn(float x, final float y, final int type) {
        // The limit of 80 is checked once per call, before up to 40 particles are added, so the
        // active count can pass 80 within one call; the per-kind counters set the hard limits.
        if (active.size < 80) {
            // Stored for the spawn helpers, which subtract it from each particle's horizontal
            // velocity so the burst shifts with the game's current speed.
            offset = Math.abs(GameData.getInstance().getSpeed());

            if (type == TYPE_SMALL) {
                spawnSmall(x, y, true);

                SoundManager.playSound(14);
            } else if (type == TYPE_LARGE) {
                spawnLarge(x, y, true);

                SoundManager.playSound(15);
            }

            DebugLog.log("PoolExplosion::obtain() - mOnLive.size = ",
                    active.size);
        }

    }

    public void recycle(final Particle particle, final int type) {
        particle.setPosition(-500, -500);
        particle.setVisible(false);
        // Ignoring updates stops a parked particle from being updated until a spawn helper turns
        // updates back on.
        particle.setIgnoreUpdate(true);
        particle.setAlpha(1f);

        active.removeValue(particle, true);
        pool.free(particle);

        if (type == TYPE_SMALL) {
            countSmall--;
        } else if (type == TYPE_LARGE) {
            countLarge--;
        }
    }

    private void spawnSmall(final float x, final float y,
            final Boolean explosion) {

        // spawn always passes true, so each call tries to make 40 particles, and any particle is
        // skipped once countSmall reaches 100.
        final int particleCount = (explosion ? 40 : 15);
        for (int i = 0; i < particleCount; i++) {
            if (countSmall < 100) {
                countSmall++;

                final Particle ex = pool.obtain();
                ex.setKind(ExplosionManager.TYPE_SMALL);

                ex.setVisible(true);
                ex.setIgnoreUpdate(false);
                // Clearing first drops any modifiers left from the particle's previous use before
                // the new set is registered.
                ex.clearEntityModifiers();
                active.add(ex);

                // With speedSmall at 250, the speed falls between 187.5 and 250.
                float speed = speedSmall * MathUtils.random(0.75f, 1f);
                // Angles step 24 degrees per index plus 12 to 24 more, so index 0 lands in 12..24
                // and index 1 in 36..48, and 40 particles go round the circle more than twice.
                // Sine gives the x part and cosine the y part, so angle 0 points along +y.
                float angle = i * 24 + MathUtils.random(12, 24);
                float distance = MathUtils.random(5, 45);
                float rotation = MathUtils.random(0, 360);

                ex.setPosition(x + MathUtils.sinDeg(angle) * distance, y
                        + MathUtils.cosDeg(angle) * distance);
                ex.setRotation(rotation);
                ex.setVelocity(speed * MathUtils.sinDeg(angle) - offset,
                        speed * MathUtils.cosDeg(angle));

                // Over time seconds the particle shrinks from scale 1.25 to 0.25 and spins 90 to
                // 360 degrees further. The fade waits 0.45 of time and lasts 0.3 of time, so for
                // time 0.4 it runs from 0.18 to 0.3, and the listener fires when the parallel set
                // ends at 0.4.
                float time = MathUtils.random(0.25f, 0.5f);
                ex.registerEntityModifier(new ParallelEntityModifier(
                        new ExplosionListener(this, ex), new ScaleModifier(
                                time, 1.25f, 0.25f),
                        new SequenceEntityModifier(new DelayModifier(
                                0.45f * time), new AlphaModifier(0.3f * time,
                                1, 0)), new RotationModifier(time, rotation,
                                rotation + MathUtils.random(90, 360))));
            }
        }
    }

    private void spawnLarge(final float x, final float y,
            final Boolean explosion) {

        final int particleCount = (explosion ? 40 : 15);
        for (int i = 0; i < particleCount; i++) {
            if (countLarge < 100) {
                countLarge++;

                final Particle ex = pool.obtain();
                ex.setKind(ExplosionManager.TYPE_LARGE);

                ex.setVisible(true);
                ex.setIgnoreUpdate(false);
                ex.clearEntityModifiers();
                active.add(ex);

                float speed = speedLarge * MathUtils.random(0.75f, 1f);
                float angle = i * 24 + MathUtils.random(12, 24);
                float distance = MathUtils.random(5, 45);
                float rotation = MathUtils.random(0, 360);

                ex.setPosition(x + MathUtils.sinDeg(angle) * distance, y
                        + MathUtils.cosDeg(angle) * distance);
                ex.setRotation(rotation);
                ex.setVelocity(speed * MathUtils.sinDeg(angle) - offset,
                        speed * MathUtils.cosDeg(angle));

                // Large particles differ from small ones only in their longer 0.4 to 0.7 second
                // lifetime, their own counter and sound 15; the fade still ends at 0.75 of the
                // lifetime.
                float time = MathUtils.random(0.4f, 0.7f);
                ex.registerEntityModifier(new ParallelEntityModifier(
                        new ExplosionListener(this, ex), new ScaleModifier(time,
                                1.25f, 0.25f), new SequenceEntityModifier(
                                new DelayModifier(0.45f * time),
                                new AlphaModifier(0.3f * time, 1, 0)),
                        new RotationModifier(time, rotation, rotation
                                + MathUtils.random(90, 360))));
            }
        }
    }

    public Array<Particle> getActive() {
        return active;
    }

    public void recycleAll() {
        // Walks backwards because recycle removes each particle from active, and each particle's
        // own kind picks the counter to lower.
        for (int i = active.size - 1; i >= 0; --i) {
            recycle(active.get(i), active.get(i).getKind());
        }
    }

}
