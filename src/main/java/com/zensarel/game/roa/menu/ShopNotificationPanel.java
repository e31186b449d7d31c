/*
 * Panel with a shop button that carries a count badge, plus a back button. buildLayout must run
 * before updateShopBadge, because it creates the badge sprite and text that updateShopBadge reads;
 * the constructor builds nothing of its own. Shop presses go to ShopBuyListener with the given
 * GameScene, and back presses go to ShopBackListener.
 */
package com.zensarel.game.roa.menu;

import com.gartenix.gems.nices.activity.RGame;
import com.zensarel.common.ScreenScale;
import com.zensarel.game.roa.hud.PressableSprite;
import com.zensarel.game.roa.util.EntityTint;
import com.zensarel.game.roa.util.FontManager;
import com.zensarel.game.roa.util.TextureLoader;
import com.zensarel.game.roa.skills.GameData;

import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.text.Text;

public class ShopNotificationPanel extends DailyHuntDialog
{
    private UncoloredSprite notificationSprite;
    private Text countText;

    public ShopNotificationPanel()
    {

    }

    public void buildLayout(GameScene scene)
    {
        headerTitle.setRegion(TextureLoader.getRegion("h_mission.png"));
        headerTitle.setX(173.0F / ScreenScale.getScale());
        PressableSprite shopButton = new PressableSprite(672.0F / ScreenScale.getScale(), 250.0F / ScreenScale.getScale(), TextureLoader.getRegion("b_shop.png"), RGame.vbo);
        shopButton.setListener(new ShopBuyListener(this, scene));
        shopButton.attachTo(contentBg, this);
        notificationSprite = new UncoloredSprite(0.0F, 0.0F, TextureLoader.getRegion("shop_notification.png"), RGame.vbo);
        // The badge's left edge sits on the shop button's right edge, and its vertical center sits
        // on the button's top edge.
        notificationSprite.setPosition(shopButton.getX() + shopButton.getWidth(), shopButton.getY() - notificationSprite.getHeight() / 2.0F);
        contentBg.attachChild(notificationSprite);
        // The text is created with room for 3 characters, so the count it can show has at most
        // three digits.
        countText = new Text(0.0F, 0.0F, FontManager.getFont("an24.fnt"), "9", 3, RGame.vbo);
        EntityTint.tint(countText, 0);
        notificationSprite.attachChild(countText);
        PressableSprite backBtn = new PressableSprite(672.0F / ScreenScale.getScale(), 311.0F / ScreenScale.getScale(), TextureLoader.getRegion("b_back.png"), RGame.vbo);
        backBtn.setListener(new ShopBackListener(this));
        backBtn.attachTo(contentBg, this);
    }

    public void updateShopBadge()
    {
        int count = GameData.getInstance().getHeroData().countAvailable();
        // A count of zero or below hides the badge instead of showing 0.
        if (count > 0)
        {
            StringBuilder builder = new StringBuilder();
            builder.append(count);
            countText.setText(builder.toString());
            // Centers the number in the badge, then lifts it by 3 design pixels, divided by the
            // screen scale like the rest of the layout.
            countText.setPosition(notificationSprite.getWidth() / 2.0F - countText.getWidth() / 2.0F, notificationSprite.getHeight() / 2.0F - countText.getHeight() / 2.0F - 3.0F / ScreenScale.getScale());
            notificationSprite.setVisible(true);
        }
        else
        {
            notificationSprite.setVisible(false);
        }
    }
}
