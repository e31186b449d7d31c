/*
 * Turns Android gesture callbacks into movement of the panel's content. Drags move it within
 * bounds that allow a small overshoot, flings start an eased 0.5 s glide, and taps select the
 * first item under the touch. All state lives on the shared ScrollPanel reached through
 * setup.panel. The scrolling, flinging and tapped flags set here are read by ScrollPanel.onTouch
 * on finger-up, after the detector has run, and are then cleared.
 */
package com.zensarel.game.roa.scroll;

import android.view.GestureDetector;
import android.view.MotionEvent;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.util.modifier.ease.EaseSineOut;

//Handles the gestures that move the panel's content or tap its items.

class GestureListener implements GestureDetector.OnGestureListener {

	final GestureSetupRunnable setup;
	
	GestureListener(GestureSetupRunnable run) {
		this.setup = run;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// A new touch stops any running glide where it is.
		setup.panel.clearFlingModifier();
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float pVelocityX, float pVelocityY) {

		float curX = setup.panel.content.getX(), curY = setup.panel.content.getY();
		float newX = curX + pVelocityX * ScrollPanel.FLING_FACTOR, newY = curY + pVelocityY * ScrollPanel.FLING_FACTOR;

		switch (setup.panel.direction) {
		case ScrollPanel.DIRECTION_HORIZONTAL:
			// The target is the current position plus velocity times 0.3, snapped to a whole item.
			// With itemWidth 100, curX -120 and velocity -500, newX is -270, which rounds to -300
			// and is then held no lower than minX.
			newX = Math.round(newX / setup.panel.itemWidth) * setup.panel.itemWidth;
			if (pVelocityX > 0) {
				newX = Math.min(setup.panel.marginLeft, newX);
			} else {
				newX = Math.max(setup.panel.minX, newX);
			}
			newY = curY;
			break;
		case ScrollPanel.DIRECTION_VERTICAL: {
			if (pVelocityY > 0) {
				// Scrolling up
				newY = Math.min(setup.panel.marginTop, newY);
			} else {
				// Scrolling down
				if (setup.panel.minY > newY) {
					// When the content is taller than the space above the bottom margin it stops
					// at minY; otherwise it returns to marginTop.
					if (setup.panel.contentHeight > setup.panel.viewHeight - setup.panel.marginBottom) {
						newY = setup.panel.minY;
					} else {
						newY = setup.panel.marginTop;
					}
				}
			}
			newX = curX;
			break;
		}
		}

		setup.panel.flingModifier = new MoveModifier(0.5f, curX, newX, curY, newY, new FlingEndListener(this), EaseSineOut.getInstance());
		setup.panel.content.registerEntityModifier(setup.panel.flingModifier);
		// Marks the gesture as a fling, so onTouch skips its own snap on this finger-up.
		setup.panel.flinging = true;
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float pDistanceX, float pDistanceY) {
		switch (setup.panel.direction) {
		case ScrollPanel.DIRECTION_HORIZONTAL: {
			// The distance is the previous position minus the current one, so subtracting it makes
			// the content follow the finger. The bounds let it overshoot half an item past minX or
			// marginRight.
			float tempX = setup.panel.content.getX() - pDistanceX;
			float leftSnapX = setup.panel.minX - setup.panel.itemWidth / 2;
			float rightSnapX = setup.panel.marginRight + setup.panel.itemWidth / 2;
			tempX = tempX > rightSnapX ? rightSnapX : tempX;
			tempX = tempX < leftSnapX ? leftSnapX : tempX;
			setup.panel.content.setPosition(tempX, setup.panel.content.getY());
			break;
		}
		case ScrollPanel.DIRECTION_VERTICAL:
			float tempY = setup.panel.content.getY() - pDistanceY;
			float topY = setup.panel.firstItemHeight;
			// These bounds use the first and last item heights instead of the margins, allowing an
			// overshoot that onTouch snaps back on release.
			float bottomY = -setup.panel.contentHeight + setup.panel.viewHeight - setup.panel.lastItemHeight;

			tempY = tempY >= topY ? topY : tempY;
			tempY = tempY < bottomY ? bottomY : tempY;
			setup.panel.content.setPosition(setup.panel.content.getX(), tempY);
			break;
		}
		// Makes onSingleTapUp ignore the rest of this gesture.
		setup.panel.scrolling = true;
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		setup.panel.clearFlingModifier();

		// Any drag, fling or earlier tap in this gesture cancels item selection.
		if (setup.panel.flinging || setup.panel.tapped || setup.panel.scrolling) {
			return true;
		}

		for (int i = 0; i < setup.panel.itemCount; i++) {

			RectangularShape item = setup.panel.shapeList.getShape(i);

			// Hit-tests the position that onTouch stored before running the detector. The first
			// matching index wins, and setting tapped stops ScrollPanel's snap on this finger-up.
			if (item.contains(setup.panel.touchX, setup.panel.touchY)) {

				// ============================================================
				// The selected index is local (Just for easy checking later on)
				// ============================================================
				setup.panel.selectedIndex = i;
				setup.panel.onItemTapped(setup.panel.touchX, setup.panel.touchY, item);

				// Touch has processed!
				setup.panel.tapped = true;
				break;
			}
		}

		return true;
	}
}
