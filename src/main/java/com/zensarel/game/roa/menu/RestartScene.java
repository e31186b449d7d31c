/*
 * Confirmation panel for switching between HD and standard graphics. buildLayout places a yes
 * button, a later button and the restart artwork on the SlidingPanel frame, and the two listeners
 * route presses to onConfirm or onDismiss. Confirming flips the stored graphics flag and restarts
 * the activity so the new setting takes effect.
 */
package com.zensarel.game.roa.menu;

import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.config.GamePrefs;
import com.zensarel.game.roa.hud.PressableSprite;
import com.zensarel.game.roa.util.TextureLoader;
import com.zensarel.game.roa.entity.RegionSprite;

import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RestartScene extends SlidingPanel
{
    private PressableSprite laterButton;
    private PressableSprite yesButton;
    private RegionSprite titleSprite;

    public RestartScene()
    {
        buildLayout();
    }

    private void buildLayout()
    {
        VertexBufferObjectManager vbo = RGame.vbo;
        // Positions are design pixels divided by the screen scale; at scale 2, for example, x 704
        // becomes 352.
        this.yesButton = new PressableSprite(704.0F / ScreenScale.getScale(), 182.0F / ScreenScale.getScale(), TextureLoader.getRegion("b_yes.png"), vbo);
        this.yesButton.attachTo(this.contentBg, this);
        this.yesButton.setListener(new RestartConfirmListener(this));
        this.laterButton = new PressableSprite(679.0F / ScreenScale.getScale(), 250.0F / ScreenScale.getScale(), TextureLoader.getRegion("b_later.png"), vbo);
        this.laterButton.attachTo(this.contentBg, this);
        this.laterButton.setListener(new RestartLaterListener(this));
        this.titleSprite = new RegionSprite(TextureLoader.getRegion("t_restart.png"), vbo);
        this.titleSprite.setPosition(60.0F / ScreenScale.getScale(), 158.0F / ScreenScale.getScale());
        this.contentBg.attachChild(this.titleSprite);
        this.headerTitle.setRegion(TextureLoader.getRegion("h_restart.png"));
        this.headerTitle.setX(185.0F / ScreenScale.getScale());
        this.frameTop.setRegion(TextureLoader.getRegion("rec_top.png"));
        this.frameLeft.setRegion(TextureLoader.getRegion("rec_left.png"));
        this.frameRight.setRegion(TextureLoader.getRegion("rec_right.png"));
        this.frameBottom.setRegion(TextureLoader.getRegion("rec_bottom.png"));
        this.frameTop.setPosition(36.0F / ScreenScale.getScale(), 80.0F / ScreenScale.getScale());
        // Called last, once all four frame regions and the top piece's position are set.
        updateFramePositions();
    }

    final void onConfirm()
    {
        // The flag is flipped before the restart, so the relaunched activity reads the new value.
        GamePrefs.setHdGraphics(!GamePrefs.isHdGraphics());
        RGame.getGameContext().restartActivity();
    }

    final void onDismiss()
    {
        back();
    }
}
