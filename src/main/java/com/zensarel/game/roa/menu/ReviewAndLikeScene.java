/*
 * Panel that first asks the player to review the game and later to like its page. showIfEligible
 * picks the request that applies from the games-played count and two stored flags. It swaps the
 * header and title art to match and shows the panel on a random share of eligible calls. The yes
 * button then runs onConfirm for the chosen request, and the later button stops this instance from
 * appearing again.
 */
package com.zensarel.game.roa.menu;

import com.badlogic.gdx.math.MathUtils;
import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.entity.RegionSprite;
import com.zensarel.game.roa.hud.PressableSprite;
import com.zensarel.game.roa.session.GameSession;
import com.zensarel.game.roa.util.DebugLog;
import com.zensarel.game.roa.util.Preferences;
import com.zensarel.game.roa.util.TextureLoader;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ReviewAndLikeScene extends SlidingPanel
{
    private static final String LIKED_KEY = "has_liked";
    private static final int LIKE_ACTION = 1;
    private static final String REVIEWED_KEY = "has_reviewed";
    private static final int REVIEW_ACTION = 0;
    /**
     * Set by the later button; once true, showIfEligible returns false for the rest of this
     * instance's life.
     */
    private boolean dismissed;
    /**
     * Which request is on screen: -1 for none, or REVIEW_ACTION or LIKE_ACTION. It is set in
     * showIfEligible and read by onConfirm.
     */
    private int pendingAction;
    private PressableSprite laterButton;
    private PressableSprite yesButton;
    private RegionSprite titleSprite;

    public ReviewAndLikeScene()
    {
        buildLayout();
    }

    private void buildLayout()
    {
        this.pendingAction = -1;
        this.dismissed = false;
        VertexBufferObjectManager vbo = RGame.vbo;
        this.yesButton = new PressableSprite(704.0F / ScreenScale.getScale(), 182.0F / ScreenScale.getScale(), TextureLoader.getRegion("b_yes.png"), vbo);
        this.yesButton.attachTo(this.contentBg, this);
        this.yesButton.setListener(new ReviewConfirmListener(this));
        this.laterButton = new PressableSprite(679.0F / ScreenScale.getScale(), 250.0F / ScreenScale.getScale(), TextureLoader.getRegion("b_later.png"), vbo);
        this.laterButton.attachTo(this.contentBg, this);
        this.laterButton.setListener(new ReviewLaterListener(this));
        // Its region and position are set again in showIfEligible before each showing.
        this.titleSprite = new RegionSprite(TextureLoader.getRegion("b_later.png"), vbo);
        this.contentBg.attachChild(this.titleSprite);
        this.frameTop.setRegion(TextureLoader.getRegion("rec_top.png"));
        this.frameLeft.setRegion(TextureLoader.getRegion("rec_left.png"));
        this.frameRight.setRegion(TextureLoader.getRegion("rec_right.png"));
        this.frameBottom.setRegion(TextureLoader.getRegion("rec_bottom.png"));
        this.frameTop.setPosition(36.0F / ScreenScale.getScale(), 80.0F / ScreenScale.getScale());
        updateFramePositions();
    }

    final void onConfirm()
    {
        // The matching flag is recorded before the link opens, so the same request is not chosen
        // again. With pendingAction at -1 nothing is recorded and the panel just closes.
        if (this.pendingAction == REVIEW_ACTION)
        {
            Preferences.getInstance().putBoolean(REVIEWED_KEY, true, true);
            RGame.getGameContext().gotoLink(RGame.getGameContext().getMarketLink());
        }
        else if (this.pendingAction == LIKE_ACTION)
        {
            Preferences.getInstance().putBoolean(LIKED_KEY, true, true);
            RGame.getGameContext().likeFacebookPage("", "https://play.google.com/store/apps/details?id=com.example.app");
        }
        back();
    }

    final void onDismiss()
    {
        this.dismissed = true;
        back();
    }

    public boolean showIfEligible(Scene scene)
    {
        boolean shouldShow = false;
        // Never stacks on a scene that already shows a child scene.
        if ((scene.hasChildScene()) || (this.dismissed))
        {
            return false;
        }
        int playedGames = GameSession.getInstance().getGamesPlayed();
        boolean reviewedYet = Preferences.getInstance().getBoolean(REVIEWED_KEY, false);
        boolean likedYet = Preferences.getInstance().getBoolean(LIKED_KEY, false);
        this.pendingAction = -1;
        DebugLog.log("ReviewAndLikeScene::showMe", reviewedYet, likedYet);

        // The review request comes first: until it is recorded, the like request is never offered,
        // even after 20 games. With 15 games played and no review, the review is chosen; with a
        // review recorded and 15 games, neither request is chosen.
        if (!reviewedYet)
        {
            if (playedGames >= 10)
            {
                this.pendingAction = REVIEW_ACTION;
                this.headerTitle.setRegion(TextureLoader.getRegion("h_review.png"));
                this.headerTitle.setX(156.0F / ScreenScale.getScale());
                this.titleSprite.setRegion(TextureLoader.getRegion("t_review.png"));
                this.titleSprite.setPosition(118.0F / ScreenScale.getScale(), 177.0F / ScreenScale.getScale());
                shouldShow = true;
            }
        }
        else if ((!likedYet) && (playedGames >= 20))
        {
            this.pendingAction = LIKE_ACTION;
            this.headerTitle.setRegion(TextureLoader.getRegion("h_likeus.png"));
            this.headerTitle.setX(201.0F / ScreenScale.getScale());
            this.titleSprite.setRegion(TextureLoader.getRegion("t_likeus.png"));
            this.titleSprite.setPosition(94.0F / ScreenScale.getScale(), 158.0F / ScreenScale.getScale());
            shouldShow = true;
        }

        if (shouldShow)
        {
            // Only shown on a random share of the eligible occasions
            shouldShow = MathUtils.random(0, 10) < 4;
            // MathUtils.random(0, 10) returns one of 11 integers with both ends included, so only
            // 0 to 3 pass, and an eligible call shows the panel with a probability of 4 in 11.
            if ((shouldShow) && (this.pendingAction >= 0))
            {
                super.show(scene);
                return true;
            }
        }
        return false;
    }
}
