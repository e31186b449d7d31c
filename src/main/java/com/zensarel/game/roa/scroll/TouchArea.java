/*
 * Rectangle the size of the panel that passes each touch it receives to ScrollPanel.onTouch;
 * bindToScene registers it with the scene.
 */
package com.zensarel.game.roa.scroll;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

//Invisible rectangle that forwards its touch events to the panel.

class TouchArea extends Rectangle{
	
	final ScrollPanel panel;
	
	TouchArea(ScrollPanel panel, float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pVertexBufferObjectManager);
		this.panel = panel;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		panel.onTouch(pSceneTouchEvent);
		// Always claims the event, whatever onTouch did with it.
		return true;
	}

}
