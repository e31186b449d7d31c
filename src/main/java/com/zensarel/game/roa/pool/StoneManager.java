/*
 * Keeps two decorative stone sprites, one per texture, and hands them out at random. The
 * constructor builds both, attaches them hidden and off screen, and puts them in the idle list.
 * obtain moves a random idle stone to the active list and shows it, or returns null when none is
 * idle. release parks a stone back off screen, and stopAll zeroes the scroll speed of active
 * stones.
 */
package com.zensarel.game.roa.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.enemy.OffscreenRecycleSprite;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.IEntity;

public class StoneManager {

	private static StoneManager instance;

	private Array<OffscreenRecycleSprite> idleStones = new Array<OffscreenRecycleSprite>(); // sprite
	private Array<OffscreenRecycleSprite> activeStones = new Array<OffscreenRecycleSprite>(); // sprite

	public StoneManager(IEntity layer) {
		OffscreenRecycleSprite stone = new OffscreenRecycleSprite(TextureLoader
				.loadRegion("stone_1.png"), RGame.vbo);
		layer.attachChild(stone);
		// A scale origin at the top-left corner makes the doubling grow away from the set
		// position, which getHeightScaled then measures.
		stone.setScaleCenter(0, 0);
		stone.setScale(2f);
		// Example: camera height 480, scaled stone height 80, random 60 and scale 1 give y = 340.
		// Y is set only here, so each stone keeps that height for every reuse.
		stone.setY(RGame.CAMERA_HEIGHT - stone.getHeightScaled() - MathUtils.random(50, 100) / ScreenScale.getScale());
		stone.setKind(0);
		// -1000 parks the stone off screen to the left until it is obtained.
		stone.setX(-1000);
		stone.setVisible(false);
		idleStones.add(stone);

		OffscreenRecycleSprite stone2 = new OffscreenRecycleSprite(TextureLoader
				.loadRegion("stone_2.png"), RGame.vbo);
		layer.attachChild(stone2);
		stone2.setScaleCenter(0, 0);
		stone2.setScale(2f);
		stone2.setY(RGame.CAMERA_HEIGHT - stone2.getHeightScaled() - MathUtils.random(50, 100) / ScreenScale.getScale());
		stone2.setKind(1);
		stone2.setX(-1000);
		stone2.setVisible(false);
		idleStones.add(stone2);
	}

	public static StoneManager getInstance() {
		return instance;
	}

	public static StoneManager init(IEntity layer) {
		// Only init stores the instance; calling the public constructor directly leaves
		// getInstance unchanged.
		instance = new StoneManager(layer);
		return instance;
	}

	public OffscreenRecycleSprite obtain() {
		OffscreenRecycleSprite stone = null;
		if (idleStones.size != 0) {
			// The random index is inclusive at both ends, so any idle stone can be picked.
			stone = idleStones.removeIndex(MathUtils.random(0,
					idleStones.size - 1));
			activeStones.add(stone);
			stone.setVisible(true);
		}
		return stone;
	}

	public void stopAll() {
		for (int i = activeStones.size - 1; i >= 0; i--) {
			activeStones.get(i).setScrollSpeed(0);
		}
	}

	public void release(OffscreenRecycleSprite stone) {
		stone.setX(-1000);
		stone.setVisible(false);
		idleStones.add(stone);

		activeStones.removeValue(stone, true);
	}

	public Array<OffscreenRecycleSprite> getActiveStones() {
		// This is the live list itself, so changes made by callers affect the manager.
		return this.activeStones;
	}

	public void releaseAll() {
		// The loop runs backwards because release removes the current entry from activeStones.
		for (int i = activeStones.size - 1; i >= 0; i--) {
			this.release(activeStones.get(i));
		}
	}
}
