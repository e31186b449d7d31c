/*
 * Shows one Upgrade as an expandable mission row. setMission fills the title, quantity,
 * description and value. A CoinUpgrade is worded as an offer to skip the current mission, and any
 * other Upgrade shows its name, level and description. setSelected switches between a collapsed
 * look (extends icon only) and an expanded one (description, claim button, background). Both
 * states centre the coin icon and value together on x 475. setMission ends by collapsing the row,
 * which also lays out the coin and value for the new value's width.
 */
package com.zensarel.game.roa.ads;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.skills.upgrades.CoinUpgrade;
import com.zensarel.game.roa.skills.upgrades.Upgrade;
import com.zensarel.game.roa.entity.RegionSprite;
import com.zensarel.game.roa.hud.PressableSprite;
import com.zensarel.game.roa.util.FontManager;
import com.zensarel.game.roa.util.TextureLoader;

public class MissionRow extends ToggleSprite {
	/**
	 * Null until setMission runs, so getMission returns null before that.
	 */
	private Upgrade mission;

	private Text titleText;
	private Text valueText;
	private Text descText;
	private Text quantityText;

	private UncoloredSprite background;
	private RegionSprite iconSprite;

	private UncoloredSprite extendsIcon;
	private UncoloredSprite coinIcon;

	private PressableSprite claimButton;

	public MissionRow(int tag, ITextureRegion iconTexture, ITextureRegion selectedBg, ITextureRegion deselectedBg, VertexBufferObjectManager vertexBufferObjectManager) {
		super(tag, selectedBg, deselectedBg, vertexBufferObjectManager);

		// background
		background = new UncoloredSprite(418 / ScreenScale.getScale(), 55 / ScreenScale.getScale(), TextureLoader.getRegion("bg_button1.png"), vertexBufferObjectManager);
		attachChild(background);

		iconSprite = new RegionSprite(14 / ScreenScale.getScale(), 12 / ScreenScale.getScale(), iconTexture, vertexBufferObjectManager);
		attachChild(iconSprite);

		// name text
		titleText = new Text(iconSprite.getWidth() + 20.0f / ScreenScale.getScale(), 15.0f / ScreenScale.getScale(), FontManager.getFont("an32.fnt"), "Name", 20, vertexBufferObjectManager);
		titleText.setColor(38f / 255f, 38f / 255f, 37f / 255f);
		attachChild(titleText);

		// The placeholder and the capacity of 10 are both ten characters. This first x centres the
		// placeholder on 475 until setSelected moves it.
		valueText = new Text(0, 13f / ScreenScale.getScale(), FontManager.getFont("an32.fnt"), "1234567890", 10, vertexBufferObjectManager);
		attachChild(valueText);
		valueText.setColor(94f / 255f, 50f / 255f, 14f / 255f);
		valueText.setX((475 / ScreenScale.getScale()) - (valueText.getWidth() / 2));

		descText = new Text(29 / ScreenScale.getScale(), 100 / ScreenScale.getScale(), FontManager.getFont("an24.fnt"), "Description", 100, vertexBufferObjectManager);
		descText.setColor(94f / 255f, 50f / 255f, 14f / 255f);
		attachChild(descText);

		// Capacity 80 holds "YOU HAVE: " (10 characters) plus the count, or a CoinUpgrade's name.
		quantityText = new Text(iconSprite.getWidth() + 20.0f / ScreenScale.getScale(), 55 / ScreenScale.getScale(), FontManager.getFont("an24.fnt"), "x100", 80, vertexBufferObjectManager);
		attachChild(quantityText);
		quantityText.setColor(94f / 255f, 50f / 255f, 14f / 255f);

		float x = 467 / ScreenScale.getScale();
		float y = 65 / ScreenScale.getScale();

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
		claimButton = new PressableSprite(x, y, tex, vertexBufferObjectManager);
		attachChild(claimButton);

		setSelected(false);
	}

	/**
	 * Registers the claim button as a touch area and sets its listener in one call.
	 */
	public void bindClaimListener(Scene scene, PressableSprite.PressListener l) {
		scene.registerTouchArea(claimButton);
		claimButton.setListener(l);
	}

	public Upgrade getMission() {
		return mission;
	}

	/**
	 * Changes the row's tag as well as the icon.
	 */
	public void setIcon(int tag, ITextureRegion reg) {
		this.tag = tag;
		iconSprite.setRegion(reg);
	}

	@Override
	public void setSelected(boolean flag) {
		super.setSelected(flag);
		if (flag) {
			descText.setVisible(true);
			claimButton.setVisible(true);
			background.setVisible(true);

			extendsIcon.setVisible(false);

			float x = ((475f / ScreenScale.getScale()) - ((coinIcon.getWidth() + valueText.getWidth() + (10 / ScreenScale.getScale())) / 2f));
			coinIcon.setX(x);
			valueText.setX(x + coinIcon.getWidth() + (7f / ScreenScale.getScale()));
		} else {
			extendsIcon.setVisible(true);
			descText.setVisible(false);
			claimButton.setVisible(false);
			background.setVisible(false);

			float x = ((475f / ScreenScale.getScale()) - ((coinIcon.getWidth() + valueText.getWidth() + (10 / ScreenScale.getScale())) / 2f));
			coinIcon.setX(x);
			valueText.setX(x + coinIcon.getWidth() + (7f / ScreenScale.getScale()));
		}
	}

	public void setMission(Upgrade mission) {
		this.mission = mission;

		// A CoinUpgrade always shows its value. Other upgrades show it only while isBelowMax
		// holds.
		if (mission instanceof CoinUpgrade) {
			CoinUpgrade coinUpgrade = (CoinUpgrade) mission;

			titleText.setText("SKIP MISSION " + coinUpgrade.getMissionNumber());
			quantityText.setText(coinUpgrade.getName());
			descText.setText("SKIP YOUR CURRENT MISSION " + coinUpgrade.getMissionNumber());
			valueText.setText(String.valueOf(coinUpgrade.getValue()));
			// This centring is overwritten by the setSelected(false) call at the end, which pairs
			// the value with the coin icon.
			valueText.setX((475f / ScreenScale.getScale()) - (valueText.getWidth() / 2f));
			valueText.setVisible(true);
		} else {
			titleText.setText(mission.getName());
			quantityText.setText("YOU HAVE: " + mission.getLevel());
			descText.setText(mission.getDescription());

			if (mission.isBelowMax()) {
				valueText.setText(String.valueOf(mission.getValue()));
				valueText.setX((475f / ScreenScale.getScale()) - (valueText.getWidth() / 2f));
				valueText.setVisible(true);
			} else {
				// Only the value text is hidden here; the coin icon keeps its visibility.
				valueText.setVisible(false);
			}
		}

		// Every rebind collapses the row and re-lays out the coin and value using the new text
		// width.
		setSelected(false);
	}

	/**
	 * For a CoinUpgrade, this replaces the name that setMission put in the quantity text.
	 */
	public void setOwned(int count) {
		quantityText.setText("YOU HAVE: " + count);
	}
}
