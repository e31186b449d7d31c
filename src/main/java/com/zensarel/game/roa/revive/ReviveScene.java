/*
 * Drives the revive step and the in-game item bar. The constructor builds a separate revive scene
 * holding the revive panel, and a container on the parent scene holding a progress bar and two
 * bamboo sprites, all hidden. refresh fills the bar with one CountButton per available item,
 * places the buttons and slides the bamboos apart while ReviveProgressBar clips to the gap; a
 * timed delay hides the bar again. Tapping an item fades it through fadeOutItem, and
 * FadeOutListener hides the bar early once all items are gone. The package-private fields are
 * shared with these listener classes.
 */
package com.zensarel.game.roa.revive;

import com.badlogic.gdx.utils.Array;
import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.promo.AdManager;
import com.gartenix.gems.nices.promo.BannerAdManager;
import com.gartenix.gems.nices.gesture.ProgressBar;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.entity.TimedScaleSprite;
import com.zensarel.game.roa.control.UpgradeListener;
import com.zensarel.game.roa.skills.GameData;
import com.zensarel.game.roa.skills.upgrades.Upgrade;
import com.zensarel.game.roa.util.TextureLoader;
import com.zensarel.game.roa.ads.CountButton;
import com.zensarel.game.roa.ads.RevivePanel;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class ReviveScene
{
	private static final float BAMBOO_D_W = -20f;
	private static final float IT_PADDING_W = 50f;
	private static final float IT_EXTEND_W = 20f;
	private static final float BAMBOO_HAND_W = 13f;

	private static final float BAMBOO_D_Y = 40f;
	
	Scene parentScene;
	
	Scene reviveScene;
	RevivePanel reviveButton;
	
	Array<CountButton> itemSprites;
	ITextureRegion[] itemRegions;
	private int itemCount;
	private float totalWidth;

	ProgressBar progressBar;
	UncoloredSprite leftBamboo;
	UncoloredSprite rightBamboo;
	
	/**
	 * panelWidth and panelCenterX are static but are rewritten by each constructor from the
	 * current scale, so the last scene built sets them for all.
	 */
	private static float panelWidth = 562f;
	private static float panelCenterX = 294f;

	private float rightX;
	private float leftX;
	/**
	 * Counts confirmed revives since the last reset; onReviveConfirmed increments it and passes it
	 * to the panel.
	 */
	private int usedCount;
	UpgradeListener listener;
	
	/**
	 * Set and cleared by SlideStateListener around the right bamboo's slide; while it is true,
	 * ReviveProgressBar recomputes its clip every frame.
	 */
	boolean animating;
	
	public ReviveScene(Scene scene) {
		
		// At scale 1 this gives a panelWidth of 562 and a panelCenterX of 589 / 2 = 294.5.
		panelWidth = 562f / ScreenScale.getScale();
		panelCenterX = 589f / (ScreenScale.getScale() * 2f);
		
		parentScene = scene;

		itemSprites = new Array<CountButton>();
		itemRegions = new ITextureRegion[6];
		itemRegions[0] = TextureLoader.getRegion("i_head_start.png");
		itemRegions[1] = TextureLoader.getRegion("i_mega_headstart.png");
		itemRegions[2] = TextureLoader.getRegion("i_score_booster.png");
		itemRegions[3] = TextureLoader.getRegion("i_living_armor.png");
		itemRegions[4] = TextureLoader.getRegion("i_borrow_time.png");

		reviveButton = new RevivePanel(TextureLoader.getRegion("bg_revive.png"), RGame.vbo);

		reviveScene = new Scene();
		reviveScene.setBackgroundEnabled(false);
		reviveScene.attachChild(reviveButton);

		reviveButton.attachReviveButton(reviveScene, new ReviveConfirmCallback(this));
		
		Entity gProgress = new Entity();
		parentScene.attachChild(gProgress);
		
		// Item buttons are attached to this bar in refresh, so their positions are relative to the
		// bar.
		progressBar = new ReviveProgressBar(this, 0, 0, (int) (562/ScreenScale.getScale()), (int) (96 / ScreenScale.getScale()));
		progressBar.setPosition(13 / ScreenScale.getScale(), (70+8) / ScreenScale.getScale());
		gProgress.attachChild(progressBar);
		
		// header progress bg
		UncoloredSprite bgProgress = new UncoloredSprite(0, 0, TextureLoader.getRegion("bg_header2.png"), RGame.vbo);
		
		float ofsHeight = 30 / ScreenScale.getScale();
		bgProgress.setHeight(bgProgress.getHeight()+ofsHeight);
		progressBar.attachChild(bgProgress);
		
		leftBamboo = new UncoloredSprite(0, 70/ScreenScale.getScale(), TextureLoader.getRegion("bamboo_header.png"), RGame.vbo);
		gProgress.attachChild(leftBamboo);
		
		rightBamboo = new UncoloredSprite((1152-586)/ScreenScale.getScale(), 70/ScreenScale.getScale(), TextureLoader.getRegion("bamboo_header.png"), RGame.vbo);
		gProgress.attachChild(rightBamboo);
		// The container is centred horizontally: its X is half the camera width minus 589 / (2 *
		// scale), the same half-width used for panelCenterX.
		gProgress.setPosition(RGame.CAMERA_WIDTH/2.0f - 589 / (ScreenScale.getScale()*2), BAMBOO_D_Y/ScreenScale.getScale());
		
		// HIDE
		progressBar.setVisible(false);
		rightBamboo.setVisible(false);
		leftBamboo.setVisible(false);
	}
	
	public void setUsedCount(int usedCount) {
		this.usedCount = usedCount;
	}
	
	public int getCount(int count) {
		return count;
	}
	
	public void setListener(UpgradeListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Reuses existing sprites in order and creates, registers and attaches more when the list is
	 * longer, so sprite i always shows item i. Sprites past the list length are hidden.
	 */
	public void refresh() {
		Array<Upgrade> upgradeList = GameData.getInstance().getHeroData().getAvailableItems();
	
		int count = itemSprites.size;
		
		// totalPrevWidth starts at a negative offset and gains each item's width plus the gap. At
		// scale 1, three 80-wide items give -20 + 3 * 100 = 280.
		float totalPrevWidth = BAMBOO_D_W/ScreenScale.getScale();
		
		this.itemCount = upgradeList.size;
		
		for (int i = 0; i < upgradeList.size; i++)
		{
			CountButton reviveItem;
			
			if (i < count)
			{
				reviveItem = itemSprites.get(i);
				reviveItem.setRegion(itemRegions[upgradeList.get(i).getPrefId()]);
				reviveItem.clearEntityModifiers();
				reviveItem.setVisible(true);
				reviveItem.setAlpha(1);
			}

			else
			{
				reviveItem = new CountButton(0, 0, itemRegions[upgradeList.get(i).getPrefId()], RGame.vbo);
				
				parentScene.registerTouchArea(reviveItem);
				
				reviveItem.setListener(new ItemClickCallback(this, reviveItem));
				progressBar.attachChild(reviveItem);
				itemSprites.add(reviveItem);
			}
			
			reviveItem.setItem(upgradeList.get(i));
			reviveItem.setEnabled(true);
			totalPrevWidth += reviveItem.getWidth() + IT_EXTEND_W/ScreenScale.getScale();
		}
		
		for (int i = upgradeList.size; i < count; i++)
		{
			itemSprites.get(i).setVisible(false);
			itemSprites.get(i).clearEntityModifiers();
		}
		
		// With no available items, the sprites are already hidden and the bar keeps its last
		// layout and visibility.
		if (upgradeList.size != 0)
		{
			// With the three items above, totalWidth is 50 + 280 = 330, under the 562 cap. That
			// gives leftX = 294.5 - 165 - 13 = 116.5 and rightX = 294.5 + 165 + 9 = 468.5, which
			// are then clamped to 0 and 566 / scale.
			totalWidth = IT_PADDING_W/ScreenScale.getScale() + totalPrevWidth;
			
			if (totalWidth > panelWidth)
			{
				totalWidth = panelWidth;
			}
			
			leftX = panelCenterX - totalWidth / 2.0f - BAMBOO_HAND_W/ScreenScale.getScale();
			rightX = panelCenterX + totalWidth / 2.0f + 9/ScreenScale.getScale();
			
			if (leftX <= 0)
			{
				leftX = 0;

			}
			
			if (rightX >= 566/ScreenScale.getScale())
			{
				rightX = 566/ScreenScale.getScale();
			}
			
			// Items are centred in the gap between leftX and rightX minus one bamboo width,
			// shifted by 10 / scale. They are laid out left to right using the same width-plus-gap
			// steps as totalPrevWidth.
			float startX = ((rightX - leftX)-leftBamboo.getWidth()-totalPrevWidth)*0.5f + leftX + 10/ScreenScale.getScale();
			
			for (int i = 0; i < upgradeList.size; i++)
			{
				itemSprites.get(i).setPosition(startX, 5 / ScreenScale.getScale());
				startX += itemSprites.get(i).getWidth() + IT_EXTEND_W/ScreenScale.getScale();
			}

		
			
			animating = false;
			
			// The bamboos restart near the centre before sliding out; at scale 1 they sit at 271
			// and 295.
			leftBamboo.setX(271/ScreenScale.getScale());
			rightBamboo.setX(295/ScreenScale.getScale());
			
			// The clip's starting values are computed in int. In the example, the width is 330 -
			// (271 - 116) - (468 - 295) + 20 = 22, and the X reduces to the left bamboo's
			// truncated X, 271, so the bar opens from a narrow strip.
			int progressWidth = (int) totalWidth - ((int) leftBamboo.getX() - (int) leftX) - ((int) rightX - (int)rightBamboo.getX()) + (int) (20/ScreenScale.getScale());
			int progressX = ((int) leftBamboo.getX() - (int) leftX) + (int) leftX;
			
			progressBar.setClipWidth(progressWidth);
			progressBar.setClipX(progressX);
			
			leftBamboo.clearEntityModifiers();
			rightBamboo.clearEntityModifiers();
			// Clearing the bar's modifiers drops any pending hide from an earlier refresh or fade.
			progressBar.clearEntityModifiers();
			
			// Slide duration uses count, the sprite count before this call, not the item count; 3
			// earlier sprites give 0.8 seconds.
			float time = 0.5f + count * 0.1f;
			
			// Slide
			leftBamboo.registerEntityModifier(new MoveXModifier(time, (leftBamboo.getX()), leftX, EaseBounceOut.getInstance()));
			// Only the right slide carries the listener, so the animating flag spans exactly that
			// slide; both slides share the same time and easing.
			rightBamboo.registerEntityModifier(new MoveXModifier(time, (rightBamboo.getX()), rightX, new SlideStateListener(this), EaseBounceOut.getInstance()));
			
			// hide bar
			progressBar.registerEntityModifier(new DelayModifier(4+itemCount*0.75f, new HideViewsListener(this)));
			
			// SHOW
			progressBar.setVisible(true);
			rightBamboo.setVisible(true);
			leftBamboo.setVisible(true);
		}
	}
	
	public void onDismiss() {
	}
	
	/**
	 * Disables the button at once and fades its alpha from 1 to 0 over one second. FadeOutListener
	 * then hides the button and may hide the bar.
	 */
	public void fadeOutItem(CountButton reviveItem, TimedScaleSprite.CompletionListener completionListener) {
		reviveItem.setEnabled(false);
		reviveItem.registerEntityModifier(new AlphaModifier(1, 1, 0, new FadeOutListener(this, reviveItem, completionListener)));
	}

	/**
	 * Counts this revive, shows the panel with the new count and the completion callback, moves
	 * the banner to the bottom centre and opens the revive scene as the parent's child scene.
	 */
	public void onReviveConfirmed(int coinCost, TimedScaleSprite.CompletionListener completionListener) {
		usedCount++;
		reviveButton.show(usedCount, completionListener);
		AdManager.setBannerPosition(BannerAdManager.POSITION_BOTTOM_CENTER);
		// The flags make the child scene modal for update and touch but not for draw, so the
		// parent stays drawn beneath it without updating.
		parentScene.setChildScene(reviveScene, false, true, true);
	}
	
	/**
	 * Returns to the hidden start state. It clears the revive count, stops and hides every item
	 * sprite, puts the bamboos back near the centre and recomputes the clip from the totalWidth,
	 * leftX and rightX of the last refresh that had items.
	 */
	public void reset() {
		usedCount = 0;
		
		for (CountButton cb : itemSprites) {
			cb.clearEntityModifiers();
			cb.setVisible(false);
		}
		
		animating = false;
		
		leftBamboo.setX((269)/ScreenScale.getScale());
		rightBamboo.setX((293)/ScreenScale.getScale());
		
		int progressWidth = (int) totalWidth - ((int) leftBamboo.getX() - (int) leftX) - ((int) rightX - (int)rightBamboo.getX()) + (int) (20/ScreenScale.getScale());
		int progressX = ((int) leftBamboo.getX() - (int) leftX) + (int) leftX;
		
		progressBar.setClipWidth(progressWidth);
		progressBar.setClipX(progressX);
		
		// HIDE
		progressBar.setVisible(false);
		rightBamboo.setVisible(false);
		leftBamboo.setVisible(false);
	}
}
