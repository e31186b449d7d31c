/*
 * Buys one level of a skill when its row's buy button is tapped. If the skill is not maxed and the
 * saved coins cover its cost, the level is raised and saved, the price is deducted, and the shop's
 * coin display and the row are updated; otherwise a not-enough-coins popup is shown for the
 * shortfall. A tap on a maxed skill does nothing.
 */
package com.zensarel.game.roa.revive;

import com.gartenix.gems.nices.promo.Navigator;
import com.zensarel.game.roa.hud.PressableSprite;
import com.zensarel.game.roa.menu.RevivePopup;
import com.zensarel.game.roa.menu.ShopScene;
import com.zensarel.game.roa.ads.UpgradeItemRow;
import com.zensarel.game.roa.skills.GameData;
import com.zensarel.game.roa.skills.types.Skill;
import com.zensarel.game.roa.util.DebugLog;

class SkillClickListener implements PressableSprite.PressListener
{
    final SkillItemFactory owner;
    private final UpgradeItemRow skillItem;
    private final ShopScene callback;

    SkillClickListener(SkillItemFactory owner, UpgradeItemRow skillItem, ShopScene callback)
    {
        this.owner = owner;
        this.skillItem = skillItem;
        this.callback = callback;
    }

    @Override
    public void onClick(PressableSprite button)
    {
        Skill item = skillItem.getItem();
        if (!item.isMaxed())
        {
            // check enough coins
            int currentCoins = GameData.getInstance().getSavedCoins();
            int price = item.getCost();
            // A price equal to the balance counts as affordable and leaves zero coins.
            if (price <= currentCoins)
            {
                // level up
                int newLevel = item.addLevelAndSave(1, true);
                // The row shows the level returned by addLevelAndSave rather than recomputing it.
                skillItem.setLevel(newLevel);
                DebugLog.debug("Level = " + item.getLevel());

                // minus coins
                callback.setCoins(GameData.getInstance().addCoins(-price, true));
                skillItem.refresh();
            }
            else
            {
                Navigator confirmCallback = new SkillPurchaseResultListener(this, callback);
                // The popup receives only the missing amount: a cost of 500 with 320 coins asks
                // for 180.
                RevivePopup.getInstance().showNotEnoughCoins(callback, (price - currentCoins), confirmCallback);
            }
        }
    }
}
