/*
 * A pressable sprite with a small number drawn in a child Text. setItem fills the number from an
 * upgrade's level and also keeps the upgrade, while setCount shows any integer. Both then pin the
 * text to the sprite's bottom-right corner.
 */
package com.zensarel.game.roa.ads;

import com.zensarel.game.roa.hud.PressableSprite;
import com.zensarel.game.roa.util.FontManager;
import com.zensarel.game.roa.skills.upgrades.Upgrade;
import com.zensarel.common.ScreenScale;

import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CountButton extends PressableSprite
{
	private Upgrade item;
	private Text countText;

	public CountButton(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		// The text starts as "1" at a scaled offset and is created with room for five characters.
		countText = new Text(29/ScreenScale.getScale(), 13/ScreenScale.getScale(),
				FontManager.getFont("an32.fnt"), "1", 5, pVertexBufferObjectManager);
		attachChild(countText);
	}
	
	public CountButton(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		countText = new Text(29/ScreenScale.getScale(), 13/ScreenScale.getScale(),
				FontManager.getFont("an32.fnt"), "1", 5, pVertexBufferObjectManager);
		attachChild(countText);
	}
	
	public Upgrade getItem()
	{
		return item;
	}
	
	/**
	 * The count text is faded along with the button, so it does not stay opaque while the button
	 * fades.
	 */
	@Override
	public void setAlpha(float pAlpha)
	{
		countText.setAlpha(pAlpha);
		super.setAlpha(pAlpha);
	}
	
	public void setItem(Upgrade upgrade)
	{
		item = upgrade;
		countText.setText(String.valueOf(upgrade.getLevel()));
		// The position is recomputed after each text change because the text's size depends on the
		// digits. For example, a 100 by 60 button with a 20 by 30 text puts the text at (80, 30).
		countText.setPosition(getWidth()-countText.getWidth(), getHeight()-countText.getHeight());
	}
	
	public void setCount(int count){
		countText.setText(String.valueOf(count));
		countText.setPosition(getWidth()-countText.getWidth(), getHeight()-countText.getHeight());
	}
}
