/*
 * Builds one selectable shop row for an item pack, with an icon, a title, a subtitle and a buy
 * button over a button background. The constructor places each child at a fixed, scaled position.
 * setPack later refills the tag, the texts, the button image and the icon for a given pack.
 * Touches reach the buy button only after bindBuyTouch registers it as a scene touch area, and
 * setBuyListener decides what a press does.
 */
package com.zensarel.game.roa.ads;

import com.gartenix.gems.nices.activity.RGame;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.shader.PositionTextureCoordinatesShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.entity.RegionSprite;
import com.zensarel.game.roa.hud.PressableSprite;
import com.zensarel.game.roa.util.EntityTint;
import com.zensarel.game.roa.util.FontManager;
import com.zensarel.game.roa.util.TextureLoader;

public class ItemPackRow extends ToggleSprite {
	private UncoloredSprite buyBg;
	private Text titleText;
	private Text subtitleText;
	private RegionSprite iconSprite;
	private PressableSprite buyButton;

	public ItemPackRow(int tag, ITextureRegion iconTexture, ITextureRegion selectedBg, ITextureRegion deselectedBg, VertexBufferObjectManager vbo) {
		super(tag, selectedBg, deselectedBg, vbo);

		// Every layout number is divided by ScreenScale.getScale(). With a scale of 2, this
		// background lands at (209, 5).
		float x = 418 / ScreenScale.getScale();
		float y = 10 / ScreenScale.getScale();
		buyBg = new UncoloredSprite(x, y, TextureLoader.getRegion("bg_button1.png"), vbo);
		attachChild(buyBg);

		// Placed 20 right of and 18 below the background's corner (438 - 418, 28 - 10), before
		// scaling.
		buyButton = new PressableSprite(438 / ScreenScale.getScale(), 28 / ScreenScale.getScale(), TextureLoader.getRegion("b_buy.png"), vbo);
		attachChild(buyButton);

		x = 105 / ScreenScale.getScale();
		y = 15 / ScreenScale.getScale();

		// 25 is this Text's character capacity, so every title passed to setPack must fit in it.
		titleText = new Text(x, y, FontManager.getFont("an32.fnt"), "", 25, RGame.vbo);
		titleText.setColor(38f / 255f, 38f / 255f, 37f / 255f);
		attachChild(titleText);

		x = 105 / ScreenScale.getScale();
		y = 47 / ScreenScale.getScale();

		// The capacity of 40 must hold the coin line: " COINS & ADS FREE" uses 17 characters,
		// which leaves 23 for the formatted coin count.
		subtitleText = new Text(x, y, FontManager.getFont("an24.fnt"), "", 40, RGame.vbo);
		subtitleText.setColor(94f / 255f, 50f / 255f, 14f / 255f);
		attachChild(subtitleText);

		x = 0;
		// Centres the icon vertically on y = 55 (scaled) using the icon texture's height. setPack
		// swaps the region but keeps this position.
		y = 55 / ScreenScale.getScale() - iconTexture.getHeight() / 2;

		iconSprite = new RegionSprite(x, y, iconTexture, vbo, PositionTextureCoordinatesShaderProgram.getInstance());
		attachChild(iconSprite);

		// Starts deselected, and only once every child it may touch exists.
		setSelected(false);
	}

	public void bindBuyTouch(Scene scene) {
		scene.registerTouchArea(buyButton);
	}

	public void setBuyListener(PressableSprite.PressListener l) {
		buyButton.setListener(l);
	}

	/**
	 * A non-zero coin count shows the formatted coins plus " COINS & ADS FREE" with the buy image.
	 * Zero shows the subtitle with the get image. Every branch resets the button's y to 15 (scaled).
	 */
	public void setPack(int id, String title, String price, int coins, String subtitle, ITextureRegion iconRegion) {
		// Overwrites the constructor's tag, so later reads of tag give the pack id.
		tag = id;
		titleText.setText(title);

		if (coins != 0) {
			subtitleText.setText(EntityTint.formatCoins(coins) + " COINS & ADS FREE");
			// Moves the subtitle to y 55, below the constructor's 47. The zero-coin branch does
			// the same.
			subtitleText.setPosition(105 / ScreenScale.getScale(), 55 / ScreenScale.getScale());

			buyButton.setRegion(TextureLoader.getRegion("b_buy.png"));
			// The buy image scales about a fixed y of 23 (scaled), while the get image below
			// scales about half its own height.
			buyButton.setScaleCenterY(23 / ScreenScale.getScale());
			buyButton.setY(15 / ScreenScale.getScale());
		} else if (coins == 0) {
			subtitleText.setText(subtitle);
			subtitleText.setPosition(105 / ScreenScale.getScale(), 55 / ScreenScale.getScale());

			buyButton.setRegion(TextureLoader.getRegion("b_get.png"));
			buyButton.setScaleCenterY(buyButton.getHeight() * 0.5f);
			buyButton.setY(15 / ScreenScale.getScale());
		}

		iconSprite.setRegion(iconRegion);
	}
}
