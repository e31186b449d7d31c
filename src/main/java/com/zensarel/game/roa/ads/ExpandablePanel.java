/*
 * A vertical panel built from a top cap, a stretched middle and a bottom cap, stacked to fill one
 * of two heights given at construction. setExpanded switches between the two heights by resizing
 * the middle, moving the bottom cap under it and resizing the backing rectangle to match. The
 * panel's width follows the top cap's texture in both states.
 */
package com.zensarel.game.roa.ads;

import com.zensarel.common.ScreenScale;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ExpandablePanel extends Rectangle {

	private boolean expanded;
	private int type;
	private float expandedHeight;
	private float collapsedHeight;
	private Sprite topCap;
	private Sprite middle;
	private Sprite bottomCap;

	public ExpandablePanel(int type, ITextureRegion topCapTextureRegion,
			ITextureRegion middleTextureRegion,
			ITextureRegion bottomCapTextureRegion, float collapsedHeight,
			float expandedHeight,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, 100 / ScreenScale.getScale(), 100 / ScreenScale.getScale(),
				pVertexBufferObjectManager);
		// The backing rectangle is fully transparent, so only the attached sprites are seen.
		this.setAlpha(0);
		this.type = type;
		this.expandedHeight = expandedHeight;
		this.collapsedHeight = collapsedHeight;

		topCap = new Sprite(0, 0, topCapTextureRegion,
				pVertexBufferObjectManager);
		attachChild(topCap);

		middle = new Sprite(0, topCap.getHeight(), middleTextureRegion,
				pVertexBufferObjectManager);
		attachChild(middle);

		bottomCap = new Sprite(0, 0, bottomCapTextureRegion,
				pVertexBufferObjectManager);
		attachChild(bottomCap);

		// The middle fills whatever height the caps leave. For example, a collapsedHeight of 200
		// with caps of 30 and 20 gives a middle of 150 and puts the bottom cap at y 180.
		middle.setHeight(this.collapsedHeight - topCap.getHeight()
				- bottomCap.getHeight());
		bottomCap.setY(middle.getY() + middle.getHeight());

		setSize(topCap.getWidth(), this.collapsedHeight);
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		// Nothing is recomputed when the state is unchanged. The flag starts false, so the panel
		// begins collapsed, matching the layout the constructor builds.
		if (this.expanded != expanded) {
			this.expanded = expanded;
			if (expanded) {
				middle.setHeight(this.expandedHeight - topCap.getHeight()
						- bottomCap.getHeight());
				bottomCap.setY(middle.getY() + middle.getHeight());
				setSize(topCap.getWidth(), this.expandedHeight);

			} else {
				middle.setHeight(this.collapsedHeight - topCap.getHeight()
						- bottomCap.getHeight());
				bottomCap.setY(middle.getY() + middle.getHeight());
				setSize(topCap.getWidth(), this.collapsedHeight);

			}
		}
	}

	public void collapse() {
		setExpanded(false);
	}

	public void onTypeChanged(int tag) {

	}

	public void onValueChanged(int tag) {

	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		super.onManagedUpdate(pSecondsElapsed);

	}

	public boolean isTouchInside(float pX, float pY) {
		return false;
	}
}
