/*
 * Shows one Skill as an expandable upgrade row, with an icon, a name, a price beside a coin icon,
 * a description, five level icons, and either a buy button or a max icon. setItem binds the skill,
 * tints the level icons, picks price or max, and collapses the row. setSelected(true) and refresh
 * both read the bound skill, so setItem must run before either. A maxed skill never shows the buy
 * button or its background, even when selected. Touches reach the buy button after bindBuyListener
 * registers it.
 */
package com.zensarel.game.roa.ads;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.hud.PressableSprite;
import com.zensarel.game.roa.util.FontManager;
import com.zensarel.game.roa.util.TextureLoader;
import com.zensarel.game.roa.skills.types.Skill;

public class UpgradeItemRow extends ToggleSprite {

	// x positions of the five level icons, rescaled in the constructor
	private static float[] levelX = { 103, 163, 225, 287, 347 };

	private Skill item;
	private Text nameText;
	private Text priceText;
	private Text descText;

	private Sprite[] levelIcons;

	private UncoloredSprite extendsIcon;
	private UncoloredSprite coinIcon;
	private UncoloredSprite maxIcon;
	private UncoloredSprite buyBg;

	private PressableSprite buyButton;

	public UpgradeItemRow(int tag, ITextureRegion iconTexture, ITextureRegion selectedBg, ITextureRegion deselectedBg,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(tag, selectedBg, deselectedBg, vertexBufferObjectManager);

		ITextureRegion button_bg = TextureLoader.getRegion("bg_button1.png");
		float x = 418 / ScreenScale.getScale();
		float y = 55 / ScreenScale.getScale();
		buyBg = new UncoloredSprite(x, y, button_bg, vertexBufferObjectManager);
		attachChild(buyBg);

		// levelX is static, so every row shares it. Each constructor rewrites it from the literals
		// rather than dividing the stored values again, so building a second row does not shrink
		// the positions further.
		levelX[0] = 103 / ScreenScale.getScale();
		levelX[1] = 163 / ScreenScale.getScale();
		levelX[2] = 225 / ScreenScale.getScale();
		levelX[3] = 287 / ScreenScale.getScale();
		levelX[4] = 347 / ScreenScale.getScale();

		// icon
		x = 14 / ScreenScale.getScale();
		y = 12 / ScreenScale.getScale();

		// Not kept in a field, so the icon is fixed once the row is built.
		UncoloredSprite icon = new UncoloredSprite(x, y, iconTexture, vertexBufferObjectManager);
		attachChild(icon);

		// name text
		x = icon.getWidth() + 20.0f / ScreenScale.getScale();
		y = 15.0f / ScreenScale.getScale();

		nameText = new Text(x, y, FontManager.getFont("an32.fnt"), "Name", 20, vertexBufferObjectManager);
		nameText.setColor(38f / 255f, 38f / 255f, 37f / 255f);
		attachChild(nameText);

		x = 0;
		y = 13f / ScreenScale.getScale();
		priceText = new Text(x, y, FontManager.getFont("an32.fnt"), "1234567890", 10, vertexBufferObjectManager);
		priceText.setColor(94f / 255f, 50f / 255f, 14f / 255f);
		attachChild(priceText);
		// This first x centres the ten-digit placeholder on 587. setSelected and refresh later
		// move it next to the coin icon.
		priceText.setX((587 / ScreenScale.getScale()) - (priceText.getWidth() / 2));

		x = 29 / ScreenScale.getScale();
		y = 100 / ScreenScale.getScale();

		descText = new Text(x, y, FontManager.getFont("an24.fnt"), "Description", 100, vertexBufferObjectManager);
		descText.setColor(94f / 255f, 50f / 255f, 14f / 255f);

		attachChild(descText);

		levelIcons = new Sprite[5];
		// Loads upgrade1.png to upgrade5.png, one per level. Each is scaled to 0.85 and vertically
		// centred on 75.5 (scaled) using the texture's height.
		for (int i = 0; i < 5; i++) {
			ITextureRegion tex = TextureLoader.getRegion("upgrade" + (i + 1) + ".png");
			levelIcons[i] = new Sprite(0, 0, tex, vertexBufferObjectManager);
			levelIcons[i].setScale(0.85f);
			levelIcons[i].setPosition(levelX[i], (75.5f / ScreenScale.getScale()) - (levelIcons[i].getHeight() / 2));
			attachChild(levelIcons[i]);
		}

		x = 467 / ScreenScale.getScale();
		y = 65 / ScreenScale.getScale();

		ITextureRegion tex = TextureLoader.getRegion("b_extends.png");
		extendsIcon = new UncoloredSprite(x, y, tex, vertexBufferObjectManager);
		attachChild(extendsIcon);

		x = 418 / ScreenScale.getScale();
		y = 20 / ScreenScale.getScale();

		tex = TextureLoader.getRegion("coin.png");
		coinIcon = new UncoloredSprite(x, y, tex, vertexBufferObjectManager);
		attachChild(coinIcon);

		x = 435 / ScreenScale.getScale();
		y = 57 / ScreenScale.getScale();

		tex = TextureLoader.getRegion("b_buy.png");
		buyButton = new PressableSprite(x, y, tex, vertexBufferObjectManager);
		attachChild(buyButton);

		x = 445 / ScreenScale.getScale();
		y = 23 / ScreenScale.getScale();

		tex = TextureLoader.getRegion("b_max.png");
		maxIcon = new UncoloredSprite(x, y, tex, vertexBufferObjectManager);
		// Stays visible from construction until setItem or refresh chooses between it and the
		// price.
		attachChild(maxIcon);

		setSelected(false);
	}

	/**
	 * Registers the buy button as a touch area and sets its listener together.
	 */
	public void bindBuyListener(Scene scene, PressableSprite.PressListener listener) {
		scene.registerTouchArea(buyButton);
		buyButton.setListener(listener);
	}

	public Skill getItem() {
		return item;
	}

	@Override
	public void setSelected(boolean flag) {
		super.setSelected(flag);
		if (flag) {
			descText.setVisible(true);
			// A maxed skill keeps the buy button and its background hidden and the button
			// disabled, even while selected.
			if (item.isMaxed()) {
				buyBg.setVisible(false);
				buyButton.setVisible(false);
				buyButton.setEnabled(false);
			} else {
				buyBg.setVisible(true);
				buyButton.setVisible(true);
				buyButton.setEnabled(true);
			}

			extendsIcon.setVisible(false);

			// Centres the coin and price as one unit on 475, with 10 (scaled) reserved between
			// them and the price placed 7 past the coin.
			float x = ((475f / ScreenScale.getScale()) - ((coinIcon.getWidth() + priceText.getWidth() + (10 / ScreenScale.getScale())) / 2f));
			coinIcon.setX(x);
			priceText.setX(x + coinIcon.getWidth() + (7f / ScreenScale.getScale()));

		} else {
			extendsIcon.setVisible(true);
			descText.setVisible(false);
			buyButton.setVisible(false);
			buyBg.setVisible(false);

			float x = ((475f / ScreenScale.getScale()) - ((coinIcon.getWidth() + priceText.getWidth() + (10 / ScreenScale.getScale())) / 2f));
			coinIcon.setX(x);
			priceText.setX(x + coinIcon.getWidth() + (7f / ScreenScale.getScale()));
		}
	}

	public void setItem(Skill item) {
		this.item = item;
		nameText.setText(item.getTitle());
		descText.setText(item.getDescription());

		// Level icons are tinted from the skill's level before the maxed check decides between
		// price and max icon.
		setLevel(item.getLevel());

		if (item.isMaxed()) {
			priceText.setVisible(false);
			coinIcon.setVisible(false);
			maxIcon.setVisible(true);
			buyButton.setVisible(false);
			buyButton.setEnabled(false);
			buyBg.setVisible(false);
		} else {
			buyButton.setEnabled(true);
			maxIcon.setVisible(false);
			buyButton.setEnabled(true);
			coinIcon.setVisible(true);
			priceText.setVisible(true);
			// Only the text changes here. The setSelected(false) call below re-lays out the price
			// for its new width.
			priceText.setText(String.valueOf(item.getCost()));
		}
		setSelected(false);
	}

	/**
	 * Tints the first level icons with 184/19/19 and the rest with 99/93/72. Level 3 tints icons 0
	 * to 2 with the first colour and 3 to 4 with the second; a level of 0 or less gives all the
	 * second, and 5 or more gives all the first.
	 */
	public void setLevel(int level) {
		for (int i = 0; i < 5; i++) {
			if (i < level) {
				levelIcons[i].setColor(184f / 255f, 19f / 255f, 19f / 255f);
			} else {
				levelIcons[i].setColor(99f / 255f, 93f / 255f, 72f / 255f);
			}
		}
	}

	/**
	 * Re-reads the maxed state, cost and description from the bound skill. Level icons are left
	 * alone; setLevel updates them.
	 */
	public void refresh() {
		if (item.isMaxed()) {
			coinIcon.setVisible(false);
			priceText.setVisible(false);
			buyButton.setVisible(false);
			buyBg.setVisible(false);
			buyButton.setEnabled(false);
			maxIcon.setVisible(true);
		} else {
			buyButton.setEnabled(true);
			// The buy button is enabled but shown only if the row is currently selected.
			buyButton.setVisible(isSelected());
			coinIcon.setVisible(true);
			priceText.setVisible(true);
			priceText.setText(String.valueOf(item.getCost()));

			float x = ((475f / ScreenScale.getScale()) - ((coinIcon.getWidth() + priceText.getWidth() + (10 / ScreenScale.getScale())) / 2f));
			coinIcon.setX(x);
			// Here the price sits 10 (scaled) past the coin, where setSelected uses 7.
			priceText.setX(x + coinIcon.getWidth() + (10 / ScreenScale.getScale()));

			maxIcon.setVisible(false);
		}
		descText.setText(item.getDescription());
	}
}
