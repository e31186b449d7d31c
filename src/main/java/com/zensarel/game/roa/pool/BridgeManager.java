/*
 * Hands out bridges from two pools, tracks the ones in play, and parks and returns them. init must
 * run before getInstance is used, and each call replaces the instance. obtain shows a bridge and
 * records it; release hides it, clears its motion and frees it to the pool its kind selects.
 */
package com.zensarel.game.roa.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import com.zensarel.game.roa.enemy.Bridge;

import org.andengine.entity.IEntity;

/**
 * Keeps two pools indexed by position. release frees by getKind, so an object's kind must equal
 * the index of its pool.
 */
public class BridgeManager {
	private static BridgeManager instance;

	/**
	 * Slot 0 and slot 1 each hold one pool kind. Both pools are given this manager and both
	 * layers.
	 */
	private Pool<Bridge>[] pools = new Pool[2];

	/**
	 * Bridges that have been obtained and not yet released, in the order they were obtained.
	 * Removal compares by identity.
	 */
	private Array<Bridge> activeBridges = new Array<Bridge>();

	/**
	 * Create bridge manager instance
	 */
	public BridgeManager(IEntity topLayer, IEntity layer) {
		pools[0] = new BridgePoolOne(this,layer,topLayer);
		pools[1] = new BridgePoolTwo(this,layer,topLayer);
	}

	/**
	 * Null until init has run.
	 */
	public static BridgeManager getInstance() {
		return instance;
	}

	public static BridgeManager init(IEntity topLayer, IEntity layer) {
		instance = new BridgeManager(topLayer, layer);
		return instance;
	}

	/**
	 * The position must be 0 or 1, the only pool indexes.
	 */
	public Bridge obtain(int position) {
		Bridge bridge = pools[position].obtain();
		activeBridges.add(bridge);
		bridge.setVisible(true);
		return bridge;
	}

	public void release(Bridge bridge) {
		// Parked off screen with a cleared velocity before it goes back to its pool.
		bridge.setPosition(-1000, -500);
		bridge.setVelocity(0, 0);
		bridge.setVisible(false);
		pools[bridge.getKind()].free(bridge);
		activeBridges.removeValue(bridge, true);
	}

	public Array<Bridge> getActiveBridges() {
		return this.activeBridges;
	}

	public void stopAll() {
		// Only the scroll speed is zeroed. The bridges stay active and visible until releaseAll or
		// release.
		for (int i = activeBridges.size - 1; i >= 0; i--) {
			activeBridges.get(i).setScrollSpeed(0);
		}
	}

	public void releaseAll() {
		// Iterates backwards because release removes the entry from activeBridges.
		for (int i = activeBridges.size - 1; i >= 0; i--) {
			release(activeBridges.get(i));
		}
	}

}
