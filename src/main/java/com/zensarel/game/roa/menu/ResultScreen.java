/*
 * Shows the end-of-run result screen and routes its home, retry and shop buttons to a GameScene.
 * init must run once before show, since it stores the GameScene and builds the labels, five value
 * texts, buttons and the shop badge on contentBg. Each show plays a sound and refreshes the badge
 * from countAvailable on the hero data. It then commits the session results, fills the texts from
 * GameSession, saves the session, and hands on to LeaderboardScene.show before refresh(false).
 * back and the retry and shop listeners all drive the same GameScene.
 */
package com.zensarel.game.roa.menu;

import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.MainActivity;
import com.zensarel.game.roa.hud.PressableSprite;
import com.zensarel.game.roa.session.GameSession;
import com.zensarel.game.roa.util.EntityTint;
import com.zensarel.game.roa.util.FontManager;
import com.zensarel.game.roa.util.SoundManager;
import com.zensarel.game.roa.util.TextureLoader;
import com.zensarel.game.roa.skills.GameData;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResultScreen extends LeaderboardScene {
    private Text scoreText;
    private Text killsText;
    private Text coinsText;
    private Text multiplierText;
    private Text bestText;
    private PressableSprite homeButton;
    private PressableSprite retryButton;
    private PressableSprite shopButton;
    /**
     * Set by init and used by back to reset the game and switch state; null before init.
     */
    private GameScene gameManager;
    /**
     * Badge placed over the shop button's top-right corner; hidden by updateShopBadge when the
     * count is zero.
     */
    private UncoloredSprite shopNotificationSprite;
    private Text shopBadgeText;

    public ResultScreen(MainActivity activity) {
        super(activity);
    }

    public void init(GameScene manager) {
        this.gameManager = manager;
        headerTitle.setRegion(TextureLoader.getRegion("h_die.png"));
        headerTitle.setX(182.0f / ScreenScale.getScale());

        IFont font = FontManager.getFont("an32.fnt");
        VertexBufferObjectManager vbo = RGame.vbo;

        Text scoreLabel = new Text(0.0f, 0.0f, font, "SCORE", vbo);
        scoreLabel.setPosition(80.0f / ScreenScale.getScale(), 44.0f / ScreenScale.getScale());
        // Labels never change, so setIgnoreUpdate(true) keeps the engine from running their
        // per-frame updates.
        scoreLabel.setIgnoreUpdate(true);
        EntityTint.setColor(scoreLabel, 0);
        contentBg.attachChild(scoreLabel);
        Text killsLabel = new Text(0.0f, 0.0f, font, "KILLS", vbo);
        killsLabel.setPosition(80.0f / ScreenScale.getScale(), 89.0f / ScreenScale.getScale());
        killsLabel.setIgnoreUpdate(true);
        EntityTint.setColor(killsLabel, 0);
        contentBg.attachChild(killsLabel);
        Text coinsLabel = new Text(0.0f, 0.0f, font, "COINS", vbo);
        coinsLabel.setIgnoreUpdate(true);
        coinsLabel.setPosition(338.0f / ScreenScale.getScale(), 44.0f / ScreenScale.getScale());
        EntityTint.setColor(coinsLabel, 0);
        contentBg.attachChild(coinsLabel);
        Text multiplierLabel = new Text(0.0f, 0.0f, font, "MULTIPLIER", vbo);
        multiplierLabel.setIgnoreUpdate(true);
        multiplierLabel.setPosition(337.0f / ScreenScale.getScale(), 89.0f / ScreenScale.getScale());
        EntityTint.setColor(multiplierLabel, 0);
        contentBg.attachChild(multiplierLabel);
        Text bestLabel = new Text(0.0f, 0.0f, font, "YOUR BEST", vbo);
        bestLabel.setIgnoreUpdate(true);
        bestLabel.setPosition(183.0f / ScreenScale.getScale(), 139.0f / ScreenScale.getScale());
        EntityTint.setColor(bestLabel, 0);
        contentBg.attachChild(bestLabel);
        // Value texts start empty and can hold up to 25 characters each; show fills them on every
        // opening.
        scoreText = new Text(190.0f / ScreenScale.getScale(), 44.0f / ScreenScale.getScale(), font, "", 25,
                vbo);
        killsText = new Text(190.0f / ScreenScale.getScale(), 89.0f / ScreenScale.getScale(), font, "", 25,
                vbo);
        coinsText = new Text(513.0f / ScreenScale.getScale(), 44.0f / ScreenScale.getScale(), font, "", 25,
                vbo);
        multiplierText = new Text(513.0f / ScreenScale.getScale(), 89.0f / ScreenScale.getScale(), font, "", 25,
                vbo);
        bestText = new Text(346.0f / ScreenScale.getScale(), 139.0f / ScreenScale.getScale(), font, "", 25,
                vbo);
        contentBg.attachChild(scoreText);
        contentBg.attachChild(killsText);
        contentBg.attachChild(coinsText);
        contentBg.attachChild(multiplierText);
        contentBg.attachChild(bestText);
        EntityTint.setColor(scoreText, 6173198);
        EntityTint.setColor(killsText, 6173198);
        EntityTint.setColor(coinsText, 6173198);
        EntityTint.setColor(multiplierText, 6173198);
        EntityTint.setColor(bestText, 6173198);
        homeButton = new PressableSprite(670.0f / ScreenScale.getScale(), 351.0f / ScreenScale.getScale(),
                TextureLoader.getRegion("b_home.png"), RGame.vbo);
        // Unlike RecordsScreen, buttons here are attached to contentBg and registered as touch
        // areas of this scene directly.
        homeButton.setListener(new ResultBackClickListener(this));
        contentBg.attachChild(homeButton);
        registerTouchArea(homeButton);
        retryButton = new PressableSprite(662.0f / ScreenScale.getScale(), 232.0f / ScreenScale.getScale(),
                TextureLoader.getRegion("b_retry.png"), RGame.vbo);
        retryButton.setListener(new ResultRetryClickListener(this, manager));
        contentBg.attachChild(retryButton);
        registerTouchArea(retryButton);
        shopButton = new PressableSprite(673.0f / ScreenScale.getScale(), 290.0f / ScreenScale.getScale(),
                TextureLoader.getRegion("b_shop.png"), RGame.vbo);
        shopButton.setListener(new ResultShopClickListener(this, manager));
        contentBg.attachChild(shopButton);
        registerTouchArea(shopButton);
        shopNotificationSprite = new UncoloredSprite(0.0f, 0.0f, TextureLoader.getRegion("shop_notification.png"),
                RGame.vbo);
        // The badge's left edge sits at the shop button's right edge, and it is raised by half its
        // own height, so it straddles the button's top line.
        shopNotificationSprite.setPosition(shopButton.getX() + shopButton.getWidth(),
                shopButton.getY() - shopNotificationSprite.getHeight() / 2.0f);
        contentBg.attachChild(shopNotificationSprite);
        // The "9" is replaced in updateShopBadge. The capacity of 4 fits counts up to four digits.
        shopBadgeText = new Text(0.0f, 0.0f, FontManager.getFont("an24.fnt"), "9", 4, RGame.vbo);
        EntityTint.setColor(shopBadgeText, 0);
        shopNotificationSprite.attachChild(shopBadgeText);
    }

    @Override
    public void show(Scene scene) {
        // updateShopBadge runs on every show, so a change in the available count since the last
        // visit updates the badge.
        SoundManager.play(20);
        updateShopBadge();
        GameSession session = GameSession.getInstance();
        // commitResults runs before the getters, so the values shown, including best score, are
        // those after committing this run; save comes only after the texts are set.
        session.commitResults();
        int score = session.getScore();
        scoreText.setText("" + score);
        killsText.setText("" + session.getKills());
        coinsText.setText("" + session.getCoins());
        multiplierText.setText("" + session.getMultiplier());
        bestText.setText("" + session.getBestScore());
        session.save();
        // Here super.show comes before refresh(false), the reverse of the order in RecordsScreen.
        super.show(scene);
        refresh(false);
    }

    @Override
    public void back() {
        // Presses are dropped while transitioning is set, so a repeated tap cannot reset the game
        // again or switch state mid-transition.
        if (!transitioning) {
            gameManager.resetGame();
            gameManager.switchState(GameScene.STATE_MENU);
        }
    }

    // Shows the shop badge with its count, hides it when the count is zero.
    public void updateShopBadge() {
        // Any count above zero shows the badge; zero or a negative count hides it and leaves the
        // old text in place.
        int count = GameData.getInstance().getHeroData().countAvailable();
        if (count > 0) {
            shopBadgeText.setText("" + count);
            // The text is centred in the sprite and lifted 3 units: for a 40 by 40 sprite and a 20
            // by 24 text, x = 20 - 10 = 10 and y = 20 - 12 - 3 = 5. Centring again after setText
            // is needed because the text's width changes with the number of digits.
            shopBadgeText.setPosition((shopNotificationSprite.getWidth() / 2.0f) - (shopBadgeText.getWidth() / 2.0f),
                    (shopNotificationSprite.getHeight() / 2.0f) - (shopBadgeText.getHeight() / 2.0f) - 3);
            shopNotificationSprite.setVisible(true);
        } else {
            shopNotificationSprite.setVisible(false);
        }

    }
}
