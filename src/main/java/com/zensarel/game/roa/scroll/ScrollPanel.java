/*
 * Lays out a grid of shapes inside a content entity and moves that entity to scroll them along one
 * axis. setShapeList attaches and places the shapes and derives the scroll bounds. initGestures
 * and bindToScene must both run before touches are handled. Touches on the registered TouchArea
 * reach onTouch, which stores the position and feeds the GestureDetector. On finger-up, onTouch
 * snaps the content into bounds unless a fling or tap already handled it, then clears the gesture
 * flags.
 */
package com.zensarel.game.roa.scroll;

import android.view.GestureDetector;

import com.badlogic.gdx.math.MathUtils;
import com.gartenix.gems.nices.gesture.ProgressBar;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.ease.EaseSineOut;

//============================================================================================
//Represent a list of shapes which can be scrolled, either vertically or horizontally.
//============================================================================================
public class ScrollPanel extends ProgressBar {

	/**
	 * Values for direction; the switches in onTouch and GestureListener only handle these two.
	 */
	public static final int DIRECTION_HORIZONTAL = 0;
	public static final int DIRECTION_VERTICAL = 1;

	/**
	 * Converts fling velocity into distance; onTouch also uses it as the snap duration in seconds.
	 */
	static final float FLING_FACTOR = 0.3f;

	// ============================================================
	// Margin in vertical direction.
	// ============================================================
	public int marginTop;
	public int marginBottom;

	// ============================================================
	// Margin in horizontal direction.
	// ============================================================
	public int marginLeft;
	public int marginRight;

	// ============================================================
	// The size between 2 items (Spacing)
	// ============================================================
	public int spacingX;
	public int spacingY;

	public int rowCount;
	public int columnCount;

	/**
	 * Stays -1 until a tap on an item sets it to that item's index.
	 */
	protected int selectedIndex = -1;

	// ============================================================
	// The scrolling direction
	// ============================================================
	public int direction;

	AbstractShapeList shapeList;

	int itemCount;

	Entity content;

	// ============================================================
	// The panel will register this touch area as its touch area
	// ============================================================
	private Rectangle touchArea;

	// ============================================================
	// The panel's size.
	// ============================================================
	private float viewWidth;
	float viewHeight;

	// ============================================================
	// The flag to determine which state of the panel
	// ============================================================
	boolean flinging = false;
	// Something in the list has been tapped... The list will not process
	// anymore
	boolean tapped = false;
	boolean scrolling = false;

	// ============================================================
	// The last touched position
	// ============================================================
	float touchX;
	float touchY;

	// ============================================================
	// The width of the first item, used to snap horizontal scrolling
	// ============================================================
	float itemWidth;

	// ============================================================
	// Width and height of the content (All items)
	// ============================================================
	float contentWidth, contentHeight;

	// ============================================================
	// The margin used for clamping the moving value to create an outside-bound
	// moving at the endpoint
	// ============================================================
	float firstItemHeight;
	float lastItemHeight;
	/**
	 * Lowest y the content may take, which puts its bottom marginBottom above the view's bottom
	 * edge. With contentHeight 1000, viewHeight 400 and marginBottom 20 it is -620.
	 */
	float minY;
	private float maxY;
	float verticalRange;
	float minX;

	GestureDetector gestureDetector;
	/**
	 * The running glide, from either a fling or a release snap; null when none is running or it
	 * was cleared.
	 */
	MoveModifier flingModifier;

	public int pendingIndex;

	public ScrollPanel(final float pWidth, final float pHeight, VertexBufferObjectManager pVbo) {
		super(0, 0, (int) pWidth, (int) pHeight);

		this.viewWidth = pWidth;
		this.viewHeight = pHeight;

		this.content = new Entity();
		// Alpha 0 hides the touch area, but it still receives touches once registered. It is
		// attached before content, so the items draw above it.
		this.touchArea = new TouchArea(this, 0, 0, pWidth, pHeight, pVbo);
		this.touchArea.setAlpha(0);

		attachChild(touchArea);
		attachChild(content);

		// init runs inside this constructor, so subclass fields are not yet initialized when it
		// runs.
		init();

		onEnabledChanged(false);

		this.pendingIndex = -1;
	}

	public Entity getContent() {
		return content;
	}

	public void onScrolled(float pDeltaX, float pDeltaY) {
	}

	public void setShapeList(final AbstractShapeList pShapeList) {
		this.shapeList = pShapeList;
		// Margins, spacing and columnCount must be set before this call, because attachShapes lays
		// the items out right away and the bounds below come from that layout.
		this.itemCount = shapeList.getCount();
		attachShapes();

		minY = -contentHeight + viewHeight - marginBottom;
		maxY = marginTop;
		minX = -contentWidth + viewWidth - marginLeft;
		verticalRange = (maxY - minY);
	}

	private void attachShapes() {
		for (int i = 0; i < itemCount; i++) {
			RectangularShape e = shapeList.getView(i);
			// Skips shapes that are already attached, so a repeated setShapeList does not
			// re-parent them.
			if (!e.hasParent()) {
				content.attachChild(e);
			}
		}
		layoutItems();
	}

	public void init() {
	}

	public void onIndexChanged(int pIndex) {
	};

	public void initGestures(final BaseGameActivity pActivity) {
		pActivity.runOnUiThread(new GestureSetupRunnable(this));
	}

	/**
	 * Needs columnCount > 0 and at least one item. A partial last row counts as a row.
	 */
	final void layoutItems() {

		float x;
		float y;
		itemWidth = shapeList.getShape(0).getWidth();
		// Rounded up: 7 items in 3 columns give 3 rows, the last holding item 6 alone.
		rowCount = MathUtils.ceil((float) itemCount / columnCount);
		for (int row = 0; row < rowCount; row++) {
			for (int column = 0; column < columnCount; column++) {

				int index = row * columnCount + column;
				if (index >= itemCount) {
					continue;
				}

				if (row == 0) {
					y = marginTop;
				} else {
					// Each item goes below the item above it in the same column and to the right
					// of its left neighbour. With marginTop 10, a 50-high first row and spacingY
					// 5, the second row starts at y 65.
					RectangularShape prevV = shapeList.getShape((row - 1) * columnCount + column);
					y = prevV.getY() + prevV.getHeight() + spacingY;
				}

				if (column == 0) {
					x = marginLeft;
				} else {
					RectangularShape prevH = shapeList.getShape(row * columnCount + column - 1);
					x = prevH.getX() + prevH.getWidth() + spacingX;
				}

				shapeList.getShape(index).setPosition(x, y);

				if (column == columnCount - 1) {
					contentWidth = x + shapeList.getShape(index).getWidth() + spacingX;
				}

				if (row == rowCount - 1) {
					// Taken from the last item present in the last row, plus one spacingY.
					contentHeight = y + shapeList.getShape(index).getHeight() + spacingY;
				}
			}
		}

		firstItemHeight = shapeList.getShape(0).getHeight();
		// Height of the first item in the last row; GestureListener uses it as the bottom
		// overshoot.
		lastItemHeight = shapeList.getShape((rowCount - 1) * columnCount).getHeight();

		content.setPosition(content.getX(), marginTop);
	}

	/**
	 * Repeats the layout walk of layoutItems and refreshes the vertical bounds, but leaves
	 * itemWidth, minX and the content position as they are.
	 */
	public void relayout() {
		float x;
		float y;

		rowCount = MathUtils.ceil((float) itemCount / columnCount);
		for (int row = 0; row < rowCount; row++) {
			for (int column = 0; column < columnCount; column++) {

				int index = row * columnCount + column;
				if (index >= itemCount) {
					continue;
				}

				if (row == 0) {
					y = marginTop;
				} else {
					RectangularShape prevV = shapeList.getShape((row - 1) * columnCount + column);
					y = prevV.getY() + prevV.getHeight() + spacingY;
				}

				if (column == 0) {
					x = marginLeft;
				} else {
					RectangularShape prevH = shapeList.getShape(row * columnCount + column - 1);
					x = prevH.getX() + prevH.getWidth() + spacingX;
				}

				shapeList.getShape(index).setPosition(x, y);

				if (column == columnCount - 1) {
					contentWidth = x + shapeList.getShape(index).getWidth() + spacingX;
				}

				if (row == rowCount - 1) {
					contentHeight = y + shapeList.getShape(index).getHeight() + spacingY;
				}
			}
		}

		firstItemHeight = shapeList.getShape(0).getHeight();
		lastItemHeight = shapeList.getShape((rowCount - 1) * columnCount).getHeight();

		minY = -contentHeight + viewHeight - marginBottom;
		maxY = marginTop;
		verticalRange = (maxY - minY);
	}

	/**
	 * Clears any glide, puts the content at the origin and rotates the whole panel over 0.5 s.
	 * ScrollLayoutListener re-runs layoutItems as the rotation starts.
	 */
	public void rotateContent(int pStartAngle, int pFromAngle, int pToAngle) {
		clearFlingModifier();
		content.setPosition(0, 0);
		registerEntityModifier(new RotationModifier(0.5f, pFromAngle, pToAngle, new ScrollLayoutListener(this)));
	}

	final void clearFlingModifier() {
		// Unregistering stops the glide where it is, and nulling makes repeat calls do nothing.
		if (flingModifier != null) {
			content.unregisterEntityModifier(flingModifier);
			flingModifier = null;
		}
	}

	public void onEnabledChanged(boolean pEnabled) {
	}

	public boolean onTouch(final TouchEvent pTouchEvent) {

		// Stored before the detector runs, so onSingleTapUp hit-tests the current touch.
		touchX = pTouchEvent.getX();
		touchY = pTouchEvent.getY();

		// Until GestureSetupRunnable has run on the UI thread, touches only update the stored
		// position.
		if (gestureDetector != null) {
			gestureDetector.onTouchEvent(pTouchEvent.getMotionEvent());

			if (pTouchEvent.isActionUp()) {
				// A fling or tap in this gesture has already decided where the content goes, so
				// only a plain drag or press is snapped.
				if (!flinging && !tapped) {
					float targetX = content.getX();
					float targetY = content.getY();

					switch (direction) {
					case DIRECTION_HORIZONTAL:
						// Rounds to the nearest item step, then clamps between minX and
						// marginLeft. With itemWidth 100, x -149 snaps to -100 and x -151 snaps to
						// -200.
						targetX = Math.round(targetX / itemWidth) * itemWidth;
						targetX = Math.min(marginLeft, targetX);
						targetX = Math.max(minX, targetX);
						break;
					case DIRECTION_VERTICAL:
						if (targetY >= marginTop) {
							targetY = marginTop;
						} else {
							// Snaps once the content's bottom edge has risen to viewHeight -
							// marginBottom or above. With contentHeight 1000, viewHeight 400,
							// marginBottom 20 and y -700, 300 <= 380, so a taller content aligns
							// its bottom at y -620.
							if (contentHeight + targetY <= viewHeight - marginBottom) {
								if (contentHeight > viewHeight) {
									targetY = -contentHeight + viewHeight - marginBottom;
								} else {
									targetY = marginTop;
								}
							}
						}
						break;
					}

					// ============================================================
					// Make the content transitioned to a suitable position
					// ============================================================
					flingModifier = new MoveModifier(FLING_FACTOR, content.getX(), targetX, content.getY(), targetY, new MoveEndListener(this), EaseSineOut.getInstance());
					content.registerEntityModifier(flingModifier);
				}

				// Reset the state of this touch panel
				flinging = false;
				tapped = false;
				scrolling = false;
			}
		}

		return true;
	}

	public void bindToScene(Scene scene) {
		// The touch area is registered rather than the panel, so only touches inside its rectangle
		// reach onTouch.
		scene.registerTouchArea(touchArea);
	}

	// ============================================================
	// Touched on an item! The extended class may override it to react
	// to the tapped item.
	// ============================================================
	protected void onItemTapped(float pX, float pY, RectangularShape pShape) {
	}

	public void reset() {
		// Rebuilds positions and bounds, then scrolls back to the top and clears pendingIndex.
		relayout();
		content.setPosition(content.getX(), marginTop);

		this.pendingIndex = -1;
	}
}
