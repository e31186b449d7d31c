package com.zensarel.game.roa.background;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.opengl.util.GLState;

/**
 * Draws each tile repeated side by side across the camera width, shifted by the scroll value times
 * the tile's own factor.
 */
public class ScrollLayer extends Entity {
	protected float scrollSpeed;
	private final ArrayList<Tile> tiles = new ArrayList<>();
	private int tileCount;

	public static class Tile {
		final float offset;
		final IAreaShape shape;

		public Tile(float paralaxSpeed, IAreaShape shape) {
			this.offset = paralaxSpeed;
			this.shape = shape;
		}

		public void draw(GLState gLState, Camera camera, float scroll) {
			gLState.pushModelViewGLMatrix();
			float shapeWidth = camera.getWidth();
			float scrollWidth = shape.getWidthScaled();
			// Example: scroll 500, offset 0.5, tile width 300 gives 250 % 300 = 250. The loop then
			// brings it to -50, so the first copy starts left of the screen edge.
			float offsetX = scroll * offset % scrollWidth;
			while (offsetX > 0) {
				offsetX -= scrollWidth;
			}
			gLState.translateModelViewGLMatrixf(offsetX, 0, 0);
			// At least one copy is drawn. Each step translates by width minus 1, so neighbours
			// overlap by one unit, while the loop counts a full width.
			do {
				shape.onDraw(gLState, camera);
				gLState.translateModelViewGLMatrixf(scrollWidth - 1, 0, 0);
				offsetX += scrollWidth;
			} while (offsetX < shapeWidth);
			gLState.popModelViewGLMatrix();
		}
	}

	/**
	 * Used directly as the scroll distance in draw, not multiplied by time.
	 */
	public void setScrollSpeed(float scrollY) {
		this.scrollSpeed = scrollY;
	}

	@Override
	protected void onManagedDraw(GLState pGLState, Camera pCamera) {
		float scroll = this.scrollSpeed;
		ArrayList<Tile> mParallaxEntities = this.tiles;
		int mParallaxEntityCount = this.tileCount;
		for (int i = 0; i < mParallaxEntityCount; i++) {
			Tile parallaxEntity = mParallaxEntities.get(i);
			parallaxEntity.draw(pGLState, pCamera, scroll);
		}
	}

	public void addTile(Tile pParallaxEntity) {
		tiles.add(pParallaxEntity);
		tileCount++;
	}

	/**
	 * The count is lowered first and restored if nothing was removed, so it always equals the list
	 * size.
	 */
	public boolean removeTile(Tile pParallaxEntity) {
		tileCount--;
		boolean result = tiles.remove(pParallaxEntity);
		// If the parallaxentity could not be found/removed, increase count
		// again!
		if (!result) {
			tileCount++;
		}
		return result;
	}
}
