/*
 * Pools blood splash sprites. spawn takes a sprite from a BloodPool, gives it a random texture,
 * rotation, alpha and scale, and runs a grow, hold and fade animation. When the fade ends,
 * BloodListener calls recycle, which hides the sprite, stops its updates, returns it to the pool
 * and drops it from activeSprites. releaseAll does the same for every live splash, and init must
 * run before getInstance is used.
 */
package com.zensarel.game.roa.pool;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;

import com.zensarel.game.roa.entity.RegionSprite;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BloodEffectManager {
	private static BloodEffectManager instance;

	private Pool<RegionSprite> pool;
	/**
	 * Holds each sprite that has been spawned but not yet recycled, so releaseAll can find it.
	 */
	private Array<RegionSprite> activeSprites = new Array<RegionSprite>();

	private BloodEffectManager(IEntity layer, VertexBufferObjectManager vbo) {
		pool = new BloodPool(this,layer);
	}

	public static void init(IEntity layer, VertexBufferObjectManager vbo) {
		instance = new BloodEffectManager(layer, vbo);
	}

	public static BloodEffectManager getInstance() {
		return instance;
	}

	public RegionSprite spawn(float x, float y) {
		RegionSprite ani = pool.obtain();
		if (MathUtils.randomBoolean()) {
			ani.setRegion(TextureLoader.loadRegion("blood1.png"));
		} else {
			ani.setRegion(TextureLoader.loadRegion("blood2.png"));
		}
		// A centered scale origin makes the splash grow around its middle rather than from a
		// corner.
		ani.setScaleCenter(ani.getWidth() * .5f, ani.getHeight() * .5f);
		ani.setVisible(true);
		ani.setIgnoreUpdate(false);

		// Clearing modifiers left from the sprite's previous use stops an old fade from recycling
		// it a second time.
		ani.clearEntityModifiers();
		ani.setRotation(MathUtils.random(0, 180));
		ani.setAlpha(MathUtils.random(.5f, .75f));
		// The given x and y are treated as the splash's center, so half the size is subtracted
		// from each.
		ani.setPosition(x - ani.getWidth() * .5f, y - ani.getHeight() * .5f);

		float s1 = MathUtils.random(.3f, 0.5f);
		float s2 = MathUtils.random(.6f, 0.9f);
		ani.setScale(s1);
		// The scale goes from s1 to s2 in 0.1 to 0.2 s, holds for 0.4 to 0.8 s, then fades alpha
		// to 0 in 0.4 to 0.8 s. For example, 0.15 + 0.6 + 0.6 gives 1.35 s before the listener
		// recycles the sprite.
		ani.registerEntityModifier(new ParallelEntityModifier(
				new DelayModifier(MathUtils.random(0, .2f)),
				new SequenceEntityModifier(new ScaleModifier(
						MathUtils.random(0.1f, 0.2f), s1, s2), new DelayModifier(
						MathUtils.random(.4f, 0.8f)), new AlphaModifier(
						MathUtils.random(0.4f, 0.8f), ani.getAlpha(), 0,
						new BloodListener(this,ani)))));

		activeSprites.add(ani);
		return ani;
	}

	public void recycle(RegionSprite ani) {
		ani.setVisible(false);
		ani.setIgnoreUpdate(true);
		pool.free(ani);
		activeSprites.removeValue(ani, true);
	}

	public void releaseAll() {
		// The loop runs backwards because recycle removes entries from activeSprites while it is
		// being walked.
		for (int i = activeSprites.size - 1; i >= 0; i--) {
			recycle(activeSprites.get(i));
		}
	}
}
