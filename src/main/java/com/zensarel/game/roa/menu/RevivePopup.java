/*
 * Shared popup scene, built by create and fetched with getInstance, that slides open between two
 * bamboo sprites with one of two messages. showReceived shows the coins stored under COIN_KEY and
 * offers more free coins; showNotEnoughCoins names the shortfall and offers a coin pack. Both set
 * the yes button's listener and call slideIn. slideIn moves the bamboo sprites outward while
 * onManagedUpdate clips the panel to the gap between them, and SlideListener turns that clipping
 * on and off. The static return-coin methods read and write the stored balance through
 * Preferences.
 */
package com.zensarel.game.roa.menu;

import com.gartenix.gems.nices.activity.RGame;
import com.gartenix.gems.nices.gesture.ProgressBar;
import com.gartenix.gems.nices.promo.Navigator;
import com.gartenix.gems.nices.promo.TapjoyUtils;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.entity.RegionSprite;
import com.zensarel.game.roa.hud.PressableSprite;
import com.zensarel.game.roa.revive.CoinStoreView;
import com.zensarel.game.roa.skills.GameData;
import com.zensarel.game.roa.util.FontManager;
import com.zensarel.game.roa.util.Preferences;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class RevivePopup extends OverlayScene {
	private static final String COIN_KEY = "key_tapjoy_return_coin";

	/**
	 * Replaced on every create call; it stays null until create is called first.
	 */
	private static RevivePopup instance;

	/**
	 * The constructor overwrites both sizes with the background texture's size; these scaled
	 * values hold only until then.
	 */
	int width = (int) (412 / ScreenScale.getScale());

	private int height = (int) (274 / ScreenScale.getScale());

	private Text messageLabel;

	private UncoloredSprite leftSprite;

	private UncoloredSprite rightSprite;

	ProgressBar panel;

	private PressableSprite yesButton;

	private PressableSprite noButton;

	private RegionSprite coinIcon;

	private UncoloredSprite bonusCoinSprite;

	/**
	 * True only while the right bamboo's slide runs, as set by SlideListener; onManagedUpdate
	 * clips the panel only then.
	 */
	boolean animating;

	private RevivePopup() {
		setBackgroundEnabled(false);
		addDimOverlay(this);

		VertexBufferObjectManager vbo = RGame.vbo;
		Entity contentEntity = new Entity();
		ITextureRegion bamRegion = TextureLoader.load("tiny_bamboo.png");
		ITextureRegion popupBackground = TextureLoader.load("bg_revive.png");
		width = (int) popupBackground.getWidth();
		height = (int) popupBackground.getHeight();

		// panel
		panel = new ProgressBar(0, 0, width, height);
		// The panel sits half a bamboo width in and is centred vertically on the bamboo: a bamboo
		// height of 300 and a panel height of 274 give y 13.
		panel.setPosition(bamRegion.getWidth() * 0.5F, (bamRegion.getHeight() - height) * 0.5F);
		contentEntity.attachChild(panel);

		// background
		UncoloredSprite backgroundSprite = new UncoloredSprite(0, 0, width, height, popupBackground, vbo);
		panel.attachChild(backgroundSprite);

		// coin icon
		coinIcon = new RegionSprite(TextureLoader.load("coin.png"), vbo);
		coinIcon.setY(30f / ScreenScale.getScale());
		backgroundSprite.attachChild(coinIcon);

		// message
		messageLabel = new Text(0, 0, FontManager.getFont("an24.fnt"), "", 80, new TextOptions(HorizontalAlign.CENTER), vbo);
		messageLabel.setY(82f / ScreenScale.getScale());
		messageLabel.setColor(0, 0, 0);
		backgroundSprite.attachChild(messageLabel);

		bonusCoinSprite = new UncoloredSprite(155f / ScreenScale.getScale(), 185f / ScreenScale.getScale(), TextureLoader.load("coin.png"), vbo);
		backgroundSprite.attachChild(bonusCoinSprite);

		// left
		leftSprite = new UncoloredSprite(0, 0, bamRegion, vbo);
		contentEntity.attachChild(leftSprite);

		// right
		rightSprite = new UncoloredSprite(width, 0, TextureLoader.load("tiny_bamboo.png"), vbo);
		contentEntity.attachChild(rightSprite);

		// ok button
		yesButton = new PressableSprite(108f / ScreenScale.getScale(), height - 70f / ScreenScale.getScale(), TextureLoader.load("b_yes.png"), vbo);
		yesButton.attachTo(backgroundSprite, this);

		noButton = new PressableSprite(251f / ScreenScale.getScale(), height - 70f / ScreenScale.getScale(), TextureLoader.load("b_no.png"), vbo);
		noButton.attachTo(backgroundSprite, this);
		// The yes button gets no listener here; each show method installs its own.
		noButton.setListener(new CancelListener(this));

		attachChild(contentEntity);
		// Centres the whole group, which is the panel plus two bamboo widths wide: a 412 panel and
		// 40 bamboo give a 492-wide group that starts 246 left of screen centre.
		contentEntity.setPosition(RGame.CAMERA_WIDTH * 0.5f - (width + (leftSprite.getWidth() * 2f)) * 0.5F, RGame.CAMERA_HEIGHT * 0.5f - (leftSprite.getHeight()) * 0.5f);
	}

	public static void create() {
		instance = new RevivePopup();
	}

	public static RevivePopup getInstance() {
		return instance;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Children advance by the game's own delta time, not by the engine's elapsed seconds.
		super.onManagedUpdate(GameData.getInstance().getDeltaTime());
		if (animating) {
			int left = (int) leftSprite.getX();
			int right = width - (int) rightSprite.getX();
			// The clip width is the gap between the sprites: with width 412, left x 100 and right
			// x 300, right is 112 and the clip is 200 wide starting at 100.
			panel.setClipWidth(width - left - right);
			panel.setClipX(left);
		}
	}

	@Override
	public void back() {
		// First closes anything stacked on the popup, then detaches the popup from its parent. The
		// parent reference is dropped once the parent no longer holds this popup as its child.
		clearChildScene();

		if (mParentScene != null) {
			mParentScene.clearChildScene();
			if (!mParentScene.hasChildScene() || !(mParentScene.getChildScene() == this)) {
				mParentScene = null;
			}
		}
	}

	public boolean showReceived(Scene parent) {
		int coin = getReturnCoins();
		// Returns false and shows nothing when no coins are stored, which lets the caller carry on
		// without the popup.
		if (coin > 0) {
			coinIcon.setRegion(TextureLoader.load("h_congratulation.png"));
			coinIcon.setX((width - coinIcon.getWidth()) * 0.5F);
			TapjoyUtils.spendPoints(coin);
			messageLabel.setText(String.format("YOU HAVE RECEIVED\n    %s\nCHECK OUT MORE FREE COINS?", coin));
			messageLabel.setX((width - messageLabel.getWidth()) * 0.5f);

			bonusCoinSprite.setVisible(true);
			bonusCoinSprite.setPosition(154f / ScreenScale.getScale(), 116f / ScreenScale.getScale());
			yesButton.setListener(new ConfirmListener(this));
			slideIn(parent);
			return true;
		}
		return false;
	}

	public void showNotEnoughCoins(Scene parent, int requiredCoins, Navigator navigator) {
		coinIcon.setRegion(TextureLoader.load("h_not_enough_coins.png"));
		coinIcon.setX((width - coinIcon.getWidth()) * 0.5F);

		// The same index picks the pack size shown in the message and is passed to
		// PurchaseListener, so the button offers the pack the text names.
		int packIndex = CoinStoreView.findPackIndex(requiredCoins);
		
		messageLabel.setText(String.format("YOU NEED %s MORE COINS\nTO COMPLETE YOUR PURCHASE.\nBUY %s COINS NOW?", String.valueOf(requiredCoins) , 
				String.valueOf(CoinStoreView.PACK_COINS[packIndex])));
		messageLabel.setX((width - messageLabel.getWidth()) * 0.5f);
		
		// Both modes share these sprites and the yes button, so the bonus coin that showReceived
		// shows is hidden here.
		bonusCoinSprite.setVisible(false);
		yesButton.setListener(new PurchaseListener(this, packIndex, navigator));
		
		slideIn(parent);
	}

	@SuppressWarnings("unchecked")
	private void slideIn(Scene parent) {
		// Cleared so that onManagedUpdate leaves the clip alone until the slide's start callback
		// sets it again.
		animating = false;
		// Both sprites start touching at the panel's middle. With width 412 and a bamboo width of
		// 40, left is at 166 and right at 206, which gives a 40-wide clip starting at 186.
		leftSprite.setX(width * 0.5F - leftSprite.getWidth());
		rightSprite.setX(width * 0.5F);

		int left = (int) leftSprite.getX();
		int right = width - (int) rightSprite.getX();
		panel.setClipWidth(width - left - right);
		panel.setClipX(left + (int) (leftSprite.getWidth() * 0.5));

		// The parent keeps drawing underneath, while this modal child scene takes its updates and
		// touches.
		parent.setChildScene(this, false, true, true);

		leftSprite.clearEntityModifiers();
		rightSprite.clearEntityModifiers();
		// Both slides last 0.75 seconds with a bounce ease; only the right one carries
		// SlideListener, so its start and end drive the clipping.
		leftSprite.registerEntityModifier(new MoveXModifier(0.75F, leftSprite.getX(), 0f, EaseBounceOut.getInstance()));
		rightSprite.registerEntityModifier(new MoveXModifier(0.75F, rightSprite.getX(), width, new SlideListener(this), EaseBounceOut.getInstance()));
	}

	public static void addReturnCoins(int coin) {
		// Amounts of zero or less are ignored; any other amount is added to the stored balance, so
		// 200 stored plus 50 becomes 250.
		if (coin > 0) {
			int old = getReturnCoins();
			coin += old;
			Preferences.getInstance().putInt(COIN_KEY, coin, true);
		}
	}

	public static void setReturnCoins(int coin) {
		// Replaces the stored balance and credits any positive old balance to the player's coins:
		// an old balance of 300 and a new value of 0 store 0 and add 300 coins.
		int old = getReturnCoins();
		Preferences.getInstance().putInt(COIN_KEY, coin, true);
		if (old > 0) {
			GameData.getInstance().addCoins(old, true);
		}
	}

	public static int getReturnCoins() {
		return Preferences.getInstance().getInt(COIN_KEY, 0);
	}

}
