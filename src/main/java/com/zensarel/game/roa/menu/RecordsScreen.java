/*
 * Builds and refreshes the records screen, which shows lifetime statistics from the GameSession
 * singleton. initViews must run once before show. It creates the labels, the five value texts and
 * three buttons on contentBg, and show writes into those texts, so calling show first would
 * dereference null fields. Each show reads best score, games played, total kills, most coins and
 * total coins afresh, calls refresh(false), then hands on to LeaderboardScene.show. The buttons
 * route through small listener classes, and achievements and leaderboard go to the UI thread
 * through tasks.
 */
package com.zensarel.game.roa.menu;

import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.MainActivity;
import com.zensarel.game.roa.hud.PressableSprite;
import com.zensarel.game.roa.session.GameSession;
import com.zensarel.game.roa.util.EntityTint;
import com.zensarel.game.roa.util.FontManager;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RecordsScreen extends LeaderboardScene {
    /**
     * Value texts filled in by show; they stay null until initViews has run.
     */
    private Text killsText;
    private Text bestScoreText;
    private Text gamesText;
    private Text mostCoinsText;
    private Text totalCoinsText;

    public RecordsScreen(MainActivity activity) {
        super(activity);
    }

    public void initViews() {
        headerTitle.setRegion(TextureLoader.getRegion("h_records.png"));
        // All layout coordinates are divided by ScreenScale.getScale(), so with a scale of 2 this
        // header lands at x = 87.5.
        headerTitle.setX(175.0f / ScreenScale.getScale());

        VertexBufferObjectManager vbo = RGame.vbo;
        IFont font = FontManager.getFont("an32.fnt");

        // Static labels are sized to their own text with no spare capacity and tinted with colour
        // 0; they never change after this.
        Text killsLabel = new Text(0.0F, 0.0F, font, "KILLS", vbo);
        killsLabel.setPosition(45.0f / ScreenScale.getScale(), 44.0f / ScreenScale.getScale());
        EntityTint.setColor(killsLabel, 0);
        contentBg.attachChild(killsLabel);

        Text gamesLabel = new Text(0.0F, 0.0F, font, "GAMES", vbo);
        gamesLabel.setPosition(45.0f / ScreenScale.getScale(), 89.0f / ScreenScale.getScale());
        EntityTint.setColor(gamesLabel, 0);
        contentBg.attachChild(gamesLabel);

        Text mostCoinsLabel = new Text(0.0F, 0.0F, font, "MOST COINS", vbo);
        mostCoinsLabel.setPosition(295.0f / ScreenScale.getScale(), 44.0f / ScreenScale.getScale());
        EntityTint.setColor(mostCoinsLabel, 0);
        contentBg.attachChild(mostCoinsLabel);

        Text totalCoinsLabel = new Text(0.0F, 0.0F, font, "TOTAL COINS", vbo);
        totalCoinsLabel.setPosition(295.0f / ScreenScale.getScale(), 89.0f / ScreenScale.getScale());
        EntityTint.setColor(totalCoinsLabel, 0);
        contentBg.attachChild(totalCoinsLabel);

        Text bestScoreLabel = new Text(0.0F, 0.0F, font, "BEST SCORE", vbo);
        bestScoreLabel.setPosition(180.0f / ScreenScale.getScale(), 139.0f / ScreenScale.getScale());
        EntityTint.setColor(bestScoreLabel, 0);
        contentBg.attachChild(bestScoreLabel);

        // The placeholder "00" is overwritten on each show; the capacity of 20 characters bounds
        // how long a number setText can later place here, and any int fits in 11.
        this.killsText = new Text(170.0f / ScreenScale.getScale(), 44.0f / ScreenScale.getScale(), font, "00", 20, vbo);
        contentBg.attachChild(killsText);
        this.bestScoreText = new Text(360.0f / ScreenScale.getScale(), 139.0f / ScreenScale.getScale(), font, "00", 20, vbo);
        contentBg.attachChild(bestScoreText);
        this.gamesText = new Text(170.0f / ScreenScale.getScale(), 89.0f / ScreenScale.getScale(), font, "00", 20, vbo);
        contentBg.attachChild(gamesText);
        this.mostCoinsText = new Text(490.0f / ScreenScale.getScale(), 44.0f / ScreenScale.getScale(), font, "00", 20, vbo);
        contentBg.attachChild(this.mostCoinsText);
        this.totalCoinsText = new Text(490.0f / ScreenScale.getScale(), 89.0f / ScreenScale.getScale(), font, "00", 20, vbo);
        contentBg.attachChild(this.totalCoinsText);
        // Value texts share one tint, separate from the labels' colour 0.
        EntityTint.setColor(this.bestScoreText, 6173198);
        EntityTint.setColor(this.gamesText, 6173198);
        EntityTint.setColor(this.killsText, 6173198);
        EntityTint.setColor(this.mostCoinsText, 6173198);
        EntityTint.setColor(this.totalCoinsText, 6173198);
        // Each button gets its own listener holding this screen; attachTo receives both contentBg
        // and this scene.
        PressableSprite achievementButton = new PressableSprite(617.0F / ScreenScale.getScale(), 248.0f / ScreenScale.getScale(),
                TextureLoader.getRegion("b_achievement.png"), RGame.vbo);
        achievementButton.setListener(new RecordsAchievementClickListener(this));
        achievementButton.attachTo(this.contentBg, this);

        PressableSprite leaderboardButton = new PressableSprite(616.0F / ScreenScale.getScale(), 301.0f / ScreenScale.getScale(),
                TextureLoader.getRegion("b_leaderboard.png"), RGame.vbo);
        leaderboardButton.setListener(new RecordsLeaderboardClickListener(this));
        leaderboardButton.attachTo(contentBg, this);

        PressableSprite backButton = new PressableSprite(683.0F / ScreenScale.getScale(), 349.0f / ScreenScale.getScale(),
                TextureLoader.getRegion("b_back.png"), RGame.vbo);
        backButton.setListener(new RecordsBackClickListener(this));
        backButton.attachTo(contentBg, this);
    }

    @Override
    public void show(Scene scene) {
        // Values are read each time the screen opens, so numbers changed by a finished game appear
        // without rebuilding the views; concatenating with the empty string turns each number into
        // text.
        GameSession session = GameSession.getInstance();
        bestScoreText.setText("" + session.getBestScore());
        gamesText.setText("" + session.getGamesPlayed());
        killsText.setText("" + session.getTotalKills());
        mostCoinsText.setText("" + session.getMostCoins());
        totalCoinsText.setText("" + session.getTotalCoins());
        // refresh(false) runs after the texts are set and before LeaderboardScene.show takes over.
        refresh(false);
        super.show(scene);
    }
}
