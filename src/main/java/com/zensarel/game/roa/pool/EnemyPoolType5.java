/*
 * Builds kind-5 enemies for EnemyManager's pool, which calls newObject only when no freed enemy of
 * this kind is waiting.
 */
package com.zensarel.game.roa.pool;

import com.badlogic.gdx.utils.Pool;
import com.zensarel.game.roa.enemy.Enemy;
import com.zensarel.game.roa.entity.EntityPool;

import org.andengine.entity.IEntity;

class EnemyPoolType5 extends Pool<Enemy> {

    final EnemyManager owner;
    private final EntityPool pack;
    private final IEntity scene;

    EnemyPoolType5(final EnemyManager manager, final EntityPool pack,
            final IEntity scene) {
        owner = manager;
        this.pack = pack;
        this.scene = scene;
    }

    @Override
    protected Enemy newObject() {
        return createEnemy();
    }

    protected Enemy createEnemy() {
        final Enemy ret = new Enemy(pack);
        // Tag 5 routes this enemy back to pools[5] on recycle, and template 5 comes from the
        // manager's map; the scene attachment happens once, at creation.
        ret.setTag(5);
        ret.setTemplate(owner.templates.get(5), null);
        scene.attachChild(ret);
        return ret;
    }

}
