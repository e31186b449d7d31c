package com.zensarel.game.roa.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import com.zensarel.game.roa.enemy.MovingDecoration;

import org.andengine.entity.IEntity;

/**
 * Keeps two pools indexed by position. release frees by getKind, so an object's kind must equal
 * the index of its pool.
 */
public class ProjectileManager {
	private static ProjectileManager instance;

	private Pool<MovingDecoration>[] pools = new Pool[2];

	private Array<MovingDecoration> activeProjectiles = new Array<MovingDecoration>();

	/**
	 * Create projectile manager instance
	 */
	public ProjectileManager(IEntity topLayer, IEntity layer) {
		pools[0] = new BridgePoolOne(this,layer,topLayer);
		pools[1] = new BridgePoolTwo(this,layer,topLayer);
	}

	public static ProjectileManager getInstance() {
		return instance;
	}

	public static ProjectileManager init(IEntity topLayer, IEntity layer) {
		instance = new ProjectileManager(topLayer, layer);
		return instance;
	}

	/**
	 * The position must be 0 or 1, the only pool indexes.
	 */
	public MovingDecoration obtain2(int position) {
		MovingDecoration bullet = pools[position].obtain();
		activeProjectiles.add(bullet);
		bullet.setVisible(true);
		return bullet;
	}

	public void release(MovingDecoration enemy) {
		// Parked off screen with a cleared velocity before it goes back to its pool.
		enemy.setPosition(-1000, -500);
		enemy.setVelocity(0, 0);
		enemy.setVisible(false);
		pools[enemy.getKind()].free(enemy);
		activeProjectiles.removeValue(enemy, true);
	}

	public Array<MovingDecoration> getActiveProjectiles() {
		return this.activeProjectiles;
	}

	public void updateAll() {
		for (int i = activeProjectiles.size - 1; i >= 0; i--) {
			activeProjectiles.get(i).setScrollSpeed(0);
		}
	}

	public void releaseAll() {
		// Iterates backwards because release removes the entry from activeProjectiles.
		for (int i = activeProjectiles.size - 1; i >= 0; i--) {
			release(activeProjectiles.get(i));
		}
	}

}
