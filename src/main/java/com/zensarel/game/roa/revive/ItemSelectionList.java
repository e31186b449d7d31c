/*
 * Vertical one-column grid of mission rows for a MissionPanel that keeps at most one row selected.
 * Its margins and spacing are divided by the screen scale, and it lays itself out again after each
 * tap without moving the scroll position.
 */
package com.zensarel.game.roa.revive;

import com.gartenix.gems.nices.ui.list.RecyclingGrid;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.ads.MissionRow;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

class ItemSelectionList extends RecyclingGrid<MissionRow> {
	private int selectedIndex;
	final MissionPanel owner;

	ItemSelectionList(MissionPanel owner, float width, float height, VertexBufferObjectManager vbo) {
		super(width, height, vbo);
		this.selectedIndex = -1;
		this.owner = owner;
	}

	@Override
	public void init() {
		super.marginTop = (int) (10 / ScreenScale.getScale());
		super.marginBottom = (int) (-5 / ScreenScale.getScale());
		super.marginLeft = (int) (18 / ScreenScale.getScale());
		super.marginRight = super.marginLeft;
		super.spacingX = (int) (25 / ScreenScale.getScale());
		super.spacingY = (int) (25 / ScreenScale.getScale());
		super.columnCount = 1;
		super.direction = DIRECTION_VERTICAL;
	}

	@Override
	protected void onItemTapped(float x, float y, int index, MissionRow row) {
		// The selected row is tracked by index, with -1 meaning none. For example, with row 0
		// selected, tapping row 2 deselects row 0 through the adapter, then selects row 2 and
		// stores 2; tapping row 2 again clears it and stores -1. The bound check skips a stored
		// index past the adapter count.
		if (selectedIndex >= 0 && selectedIndex != index) {
			if (selectedIndex < owner.missionAdapter.getCount()) {
				MissionRow previous = owner.missionAdapter.getShape(selectedIndex);
				previous.setSelected(false);
			}
		}

		boolean selected = false;
		if (!row.isSelected()) {
			selected = true;
		}

		row.setSelected(selected);
		if (selected) {
			selectedIndex = index;
		} else {
			selectedIndex = -1;
		}

		// The content Y is saved around layoutItems and put back, so the scroll offset stays where
		// it was.
		float contentY = getContent().getY();
		layoutItems();
		getContent().setY(contentY);
	}

}
