/*
 * Draws horizontally repeating strips that scroll at different speeds from one shared scroll
 * distance. Each Tile multiplies that distance by its own factor, wraps the result into one shape
 * width, and stamps copies across the camera. onManagedDraw draws the tiles in the order they were
 * added, so later tiles paint over earlier ones. tileCount mirrors the list size and is kept in
 * step by addTile and removeTile.
 */
package com.zensarel.game.roa.background;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.opengl.util.GLState;

public class ScrollLayer extends Entity {
	protected float scrollDistance;
	private final ArrayList<Tile> tiles = new ArrayList<>();
	private int tileCount;

	public static class Tile {
		final float factor;
		final IAreaShape shape;

		public Tile(float factor, IAreaShape shape) {
			this.factor = factor;
			this.shape = shape;
		}

		public void draw(GLState gLState, Camera camera, float scroll) {
			gLState.pushModelViewGLMatrix();
			float cameraWidth = camera.getWidth();
			float shapeWidth = shape.getWidthScaled();
			// Example: scroll 500, factor 0.5, tile width 300 gives 250 % 300 = 250. The loop then
			// brings it to -50, so the first copy starts left of the screen edge.
			float offsetX = scroll * factor % shapeWidth;
			// The modulo keeps a sign, so the loop moves any positive remainder one width left;
			// zero or negative values are left as they are.
			while (offsetX > 0) {
				offsetX -= shapeWidth;
			}
			gLState.translateModelViewGLMatrixf(offsetX, 0, 0);
			// The do-while draws at least one copy, even when the shape is wider than the camera.
			do {
				shape.onDraw(gLState, camera);
				// Each copy steps one unit less than its width, so neighbours overlap and no gap
				// opens between them.
				gLState.translateModelViewGLMatrixf(shapeWidth - 1, 0, 0);
				offsetX += shapeWidth;
			} while (offsetX < cameraWidth);
			// Popping restores the matrix, so the next tile starts from an unshifted origin.
			gLState.popModelViewGLMatrix();
		}
	}

	public void setScrollDistance(float pDistance) {
		this.scrollDistance = pDistance;
	}

	@Override
	protected void onManagedDraw(GLState pGLState, Camera pCamera) {
		for (int i = 0; i < tileCount; i++) {
			tiles.get(i).draw(pGLState, pCamera, scrollDistance);
		}
	}

	public void addTile(Tile pTile) {
		tiles.add(pTile);
		tileCount++;
	}

	public boolean removeTile(Tile pTile) {
		// The count is decremented before removal and restored when the tile is absent, so it only
		// changes for tiles that were really in the list.
		tileCount--;
		boolean result = tiles.remove(pTile);
		// If the tile could not be found/removed, increase count
		// again!
		if (!result) {
			tileCount++;
		}
		return result;
	}
}
