/*
 * Pools six kinds of enemy and keeps a list of the enemies in play. The constructor loads one
 * effect template per kind, keyed 0 to 5, and builds one pool per kind, and each pool's factory
 * reads its template from that map. create then warms the pools. spawn obtains an enemy by kind
 * and resets its colour, tag and scale, and recycle parks the enemy and routes it back to the pool
 * named by its tag. The tag must therefore stay equal to the pool index while the enemy is live.
 */
package com.zensarel.game.roa.pool;

import android.util.SparseArray;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.roa.enemy.Enemy;
import com.zensarel.game.roa.enemy.HeroCharacter;
import com.zensarel.game.roa.entity.EffectTemplate;
import com.zensarel.game.roa.entity.EntityPool;
import com.zensarel.game.roa.util.DebugLog;
import com.zensarel.game.roa.util.EffectFileLoader;

import org.andengine.entity.IEntity;

public class EnemyManager {

    private Pool<Enemy>[] pools;
    private Array<Enemy> liveEnemies;
    SparseArray<EffectTemplate> templates;

    private HeroCharacter owner;

    private static EnemyManager instance;

    @SuppressWarnings("unchecked")
    public EnemyManager(final IEntity scene, final EntityPool pack) {
        // The index into this array is the enemy kind, and both spawn and recycle look pools up by
        // it, so any kind outside 0 to 5 throws.
        pools = new Pool[6];
        liveEnemies = new Array<Enemy>();
        templates = new SparseArray<EffectTemplate>();
        templates.put(0, EffectFileLoader.loadTemplate("gfx/game/e0.json"));
        templates.put(1, EffectFileLoader.loadTemplate("gfx/game/e1.json"));
        templates.put(2, EffectFileLoader.loadTemplate("gfx/game/e2.json"));
        templates.put(3, EffectFileLoader.loadTemplate("gfx/game/e5.json"));
        templates.put(4, EffectFileLoader.loadTemplate("gfx/game/e6.json"));
        templates.put(5, EffectFileLoader.loadTemplate("gfx/game/e7.json"));

        pools[0] = new EnemyPoolType0(this, pack, scene);
        pools[1] = new EnemyPoolType1(this, pack, scene);
        pools[2] = new EnemyPoolType2(this, pack, scene);
        pools[3] = new EnemyPoolType3(this, pack, scene);
        pools[4] = new EnemyPoolType4(this, pack, scene);
        pools[5] = new EnemyPoolType5(this, pack, scene);
    }

    public static EnemyManager getInstance() {
        return instance;
    }

    public static EnemyManager create(final IEntity scene, final EntityPool pack) {
        instance = new EnemyManager(scene, pack);

        // Pre-create enemies, then hand them back to their pools.
        instance.liveEnemies.add(instance.pools[0].obtain());
        instance.liveEnemies.add(instance.pools[0].obtain());
        instance.liveEnemies.add(instance.pools[0].obtain());
        instance.liveEnemies.add(instance.pools[1].obtain());
        instance.liveEnemies.add(instance.pools[1].obtain());
        instance.liveEnemies.add(instance.pools[2].obtain());
        instance.liveEnemies.add(instance.pools[3].obtain());
        instance.liveEnemies.add(instance.pools[4].obtain());
        instance.liveEnemies.add(instance.pools[5].obtain());

        // Afterwards the pools hold 3, 2, 1, 1, 1 and 1 free enemies for kinds 0 to 5, so the
        // first spawns of each kind reuse these instead of building new ones.
        instance.recycleAll();

        return instance;
    }

    public void setOwner(final HeroCharacter owner) {
        this.owner = owner;
    }

    public HeroCharacter getOwner() {
        return owner;
    }

    public Enemy spawn(final int type) {
        final Enemy ret = pools[type].obtain();

        ret.setColor(1, 1, 1);
        ret.setTag(type);
        // Kind 2 is drawn at scale 1.1, kinds 3 and 4 at 0.9, kind 5 at 0.95 and the rest at 1.
        // The scale is set on every spawn because a pooled enemy keeps its last one.
        if (type == 2) {
            ret.setScale(1.1f);
        } else if (type == 3) {
            ret.setScale(0.9f);
        } else if (type == 4) {
            ret.setScale(0.9f);
        } else if (type == 5) {
            ret.setScale(0.95f);
        } else {
            ret.setScale(1f);
        }
        liveEnemies.add(ret);

        // The count is taken after the add, so the first live enemy of a kind logs 1.
        DebugLog.log("PoolEnemy::obtain() - getEnemyCount(", type, ") = ",
                countAlive(type));
        DebugLog.log("PoolEnemy::obtain() - mOnLiveEnemy.size = ",
                liveEnemies.size);

        return ret;
    }

    public void recycle(final Enemy enemy) {
        // This reset runs even when the enemy is not in the live list; only the return to the pool
        // depends on the removal below.
        enemy.setState(-1);
        enemy.setPosition(-1000, -1000);
        enemy.setVelocity(0f, 0f);
        enemy.setVisible(false);

        // Matching uses equals, and the tag set at spawn picks which pool receives the enemy.
        if (liveEnemies.removeValue(enemy, false)) {
            pools[enemy.getTag()].free(enemy);
        }
    }

    public int countAlive(final int type) {
        int ret = 0;

        int i = 0;
        final int size = liveEnemies.size;
        // A linear scan comparing each live enemy's tag with type; an empty list gives 0.
        for (; i < size; i++) {
            if (liveEnemies.get(i).getTag() == type) {
                ret++;
            }
        }

        return ret;
    }

    public Array<Enemy> getLiveEnemies() {
        return liveEnemies;
    }

    public void stopAll() {
        for (int i = liveEnemies.size - 1; i >= 0; --i) {
            liveEnemies.get(i).setVelocityX(0);
        }
    }

    public void recycleAll() {
        for (int i = liveEnemies.size - 1; i >= 0; --i) {
            recycle(liveEnemies.get(i));
        }
    }
}
