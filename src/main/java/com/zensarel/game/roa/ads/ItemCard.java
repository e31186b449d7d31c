/*
 * A shop row sprite that shows a reward item's name, description and icon, plus a buy button and a
 * coin icon that can be placed next to a formatted count. bind fills the row from an item and
 * stores a callback. A press on the button goes through BuyClickListener to notifyIfReady, which
 * runs the item and calls the callback only when the item reports success. The button receives
 * touches only after registerTouch has been called with the scene.
 */
package com.zensarel.game.roa.ads;

import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.game.roa.entity.RegionSprite;
import com.zensarel.game.roa.hud.PressableSprite;
import com.zensarel.game.roa.util.FontManager;
import com.zensarel.game.roa.util.TextureLoader;
import com.zensarel.game.roa.skills.rewards.RewardBase;
import com.zensarel.game.roa.skills.rewards.RewardItem;
import com.zensarel.common.ScreenScale;

import java.util.Locale;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.shader.PositionTextureCoordinatesShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.call.Callback;

public class ItemCard extends Sprite {

	protected UncoloredSprite background;
	protected PressableSprite button;
	protected Text nameText;
	protected Text valueText;
	protected UncoloredSprite coinIcon;
	protected RegionSprite icon;
	protected RewardItem item;
	protected Callback<Void> callback;

	public ItemCard(ITextureRegion textureRegion, VertexBufferObjectManager vbo) {
		super(0, 0, textureRegion, vbo);

		background = new UncoloredSprite(418 / ScreenScale.getScale(),
				10 / ScreenScale.getScale(), TextureLoader.getRegion("bg_button1.png"), vbo);
		attachChild(background);
		button = new PressableSprite(438 / ScreenScale.getScale(),
				28 / ScreenScale.getScale(), TextureLoader.getRegion("b_buy.png"), vbo);
		attachChild(button);
		// The listener holds this card rather than an item, so a press acts on whatever item was
		// bound most recently.
		button.setListener(new BuyClickListener(this));

		nameText = new Text(110 / ScreenScale.getScale(), 15 / ScreenScale.getScale(),
				FontManager.getFont("an32.fnt"), "", 25, RGame.vbo);
		nameText.setColor(38 / 255f, 38 / 255f, 37 / 255f);
		attachChild(nameText);

		valueText = new Text(110 / ScreenScale.getScale(), 55 / ScreenScale.getScale(),
				FontManager.getFont("an24.fnt"), "", 40, RGame.vbo);
		valueText.setColor(94 / 255f, 50 / 255f, 14 / 255f);
		attachChild(valueText);

		coinIcon = new UncoloredSprite(418 / ScreenScale.getScale(),
				20 / ScreenScale.getScale(), TextureLoader.getRegion("coin.png"), vbo);
		// The coin icon is a child of the value text, so its coordinates are relative to that text
		// and it moves with it.
		valueText.attachChild(coinIcon);
	}

	public void registerTouch(Scene scene) {
		scene.registerTouchArea(button);
	}

	/**
	 * Swaps the button texture, then centers the button on the background sprite, so a region of
	 * any size stays centered.
	 */
	protected void setButtonImage(String name) {
		button.setRegion(TextureLoader.getRegion(name + ".png"));
		button.setPosition(background.getX()
				+ (background.getWidth() - button.getWidth()) * 0.5f,
				background.getY()
						+ (background.getHeight() - button.getHeight()) * 0.5f);
	}

	/**
	 * Acquired items take their button image from getAcquiredButtonImage, others from
	 * getButtonImage. The coin icon stays hidden unless the mode is nonzero and the count is
	 * positive.
	 */
	public void bind(RewardItem item, Callback<Void> onPushedCallback) {
		this.item = item;
		nameText.setText(item.getName());

		setIcon(item);
		valueText.setText(item.getDescription());
		if (this.item.isAcquired()) {
			setButtonImage(this.item.getAcquiredButtonImage());
		} else {
			setButtonImage(this.item.getButtonImage());
		}
		coinIcon.setVisible(false);
		if (this.item.getMode() != 0 && this.item.getCount() > 0) {
			// In this case the description is used as a format string for the count, and it
			// replaces the plain description set above.
			setFormattedValue(item.getDescription(), item.getCount());
		}
		this.callback = onPushedCallback;

	}

	/**
	 * Does nothing before the first bind. The callback fires only when execute returns true, and
	 * it receives null.
	 */
	void notifyIfReady() {
		if (item != null && item.execute()) {
			if ( callback != null) {
				callback.onCallback(null);
			}
		}
	}

	protected void setIcon(RewardBase item) {
		// A null icon leaves any icon from an earlier bind in place. The icon sprite is
		// created once and then reused.
		if ( item.getIcon() != null ) {
			ITextureRegion textureRegion = TextureLoader.getRegion(item.getIcon());
			if (icon == null) {
				icon = new RegionSprite(0, 0, textureRegion,
						getVertexBufferObjectManager(),
						PositionTextureCoordinatesShaderProgram.getInstance());
				attachChild(icon);
			} else {
				icon.setRegion(textureRegion);
			}
			icon.setPosition(13 / ScreenScale.getScale(),
					55 / ScreenScale.getScale() - textureRegion.getHeight() / 2);
		}
	}

	protected void setFormattedValue(String format, int value) {
		coinIcon.setVisible(true);
		// Locale.US keeps the formatted digits ASCII whatever the device locale is, which the
		// width of '0' used below depends on.
		String valueStr = String.format(Locale.US, format, value);
		valueText.setText(valueStr);
		// Centers the coin vertically on the text, in the text's own coordinates.
		coinIcon.setY((valueText.getHeight() - coinIcon.getHeight()) * 0.5f);

		int dStart = format.indexOf("%d");
		// count is the number of characters from the start of the number to the end of the string.
		// For example, the format "Buy %d x" with 25 gives "Buy 25 x", so dStart is 4 and count is
		// 4.
		int count = valueStr.length() - dStart;
		// everything from the number onward is measured with the width of '0'
		float x = valueText.getWidth()
				- (count
				* valueText.getFont().getLetter('0').mWidth
				+ coinIcon.getWidth());

		// Continuing that example with a '0' width of 10, a 30-wide coin and a 200-wide text, x =
		// 200 - (40 + 30) = 130. This puts the coin just before the number.
		coinIcon.setX(x);
	}

}
