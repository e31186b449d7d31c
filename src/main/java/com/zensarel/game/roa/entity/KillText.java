/*
 * Pairs a kill award image with a line of gold text centred under it. Every change to the region
 * or the text calls centerText. Blending is forwarded to the child text along with alpha, so both
 * parts fade and blend together.
 */
package com.zensarel.game.roa.entity;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A kill award image ("overkill", "double kill"...) with its gold text centred below it. The text
 * is a child, so it moves and scales with the image; alpha is passed on explicitly.
 */
public class KillText extends RegionSprite {

	private Text goldText;

	public KillText(ITextureRegion pImage, IFont pFont, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pImage, pVertexBufferObjectManager);
		// The Text is created with room for 10 characters.
		goldText = new Text(0, 0, pFont, "", 10, pVertexBufferObjectManager);
		attachChild(goldText);
		centerText();
	}

	@Override
	public void setRegion(ITextureRegion pTextureRegion) {
		super.setRegion(pTextureRegion);
		// The scale centre follows the new size, so the pop animation stays centred.
		resetScaleCenter();
		centerText();
	}

	public void setText(CharSequence pText) {
		goldText.setText(pText);
		centerText();
	}

	@Override
	public void setAlpha(float pAlpha) {
		super.setAlpha(pAlpha);
		goldText.setAlpha(pAlpha);
	}

	@Override
	public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination) {
		super.setBlendFunction(pBlendFunctionSource, pBlendFunctionDestination);
		goldText.setBlendFunction(pBlendFunctionSource, pBlendFunctionDestination);
	}

	private void centerText() {
		// x centres the text on the image width, and y = mHeight puts its top at the image's
		// bottom edge. Example: an image 200 wide with text 80 wide gives x 60.
		goldText.setPosition((mWidth - goldText.getWidth()) * 0.5f, mHeight);
	}
}
