/*
 * A sprite that shows one of two texture regions depending on its selected flag. It starts
 * deselected, showing the deselected region, and setSelected swaps the region only when the flag
 * actually changes.
 */
package com.zensarel.game.roa.ads;

import com.zensarel.game.roa.entity.RegionSprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ToggleSprite extends RegionSprite {

	private boolean selected;
	/**
	 * The tag is stored as given at construction and is open to subclasses.
	 */
	protected int tag;
	private ITextureRegion onRegion, offRegion;

	public ToggleSprite(int pTag, ITextureRegion selectedRegion,
			ITextureRegion deselectedRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, deselectedRegion, pVertexBufferObjectManager);
		this.onRegion = selectedRegion;
		this.offRegion = deselectedRegion;
		tag = pTag;
	}

	public boolean isTouchInside(float pX, float pY) {
		return false;
	}

	public boolean isSelected() {

		return selected;
	}

	public void setSelected(boolean selected) {
		if (this.selected != selected) {
			this.selected = selected;
			if (selected) {
				setRegion(onRegion);
			} else {
				setRegion(offRegion);
			}
		}
	}

	public void deselect() {
		setSelected(false);
	}

	public void onTagChanged(int tag) {

	}

	public void onValueChanged(int tag) {

	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

		super.onManagedUpdate(pSecondsElapsed);

	}
}
