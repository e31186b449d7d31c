package com.zensarel.game.roa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.vending.billing.util.IabHelper;
import com.gartenix.gems.nices.quest.Quest;
import com.zensarel.game.roa.menu.GameScene;
import com.zensarel.game.roa.session.GameSession;
import com.zensarel.game.roa.skills.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The shop: skill levels, items, mission skips and coin packs, and where closing it leads. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /** Job 6 and the coin rules: a spend within the balance lowers and saves it, one above is refused. */
    @Test
    public void buysASkillLevelWithCoinsAndRefusesWhenShort() {
        GameDriver game = GameDriver.startToMenu();
        // Coins as the reward paths give them.
        GameData.getInstance().addCoins(600, true);
        game.tap("button_powerup.png");
        game.idle(2);
        assertTrue(game.shows("h_power.png"));
        assertTrue(game.shows("\"600\""));

        game.tap("ATTACK SPEED");
        game.tap("b_buy.png");
        assertEquals(1, attackSpeedLevel());
        assertEquals(100, GameData.getInstance().getSavedCoins());
        assertEquals(100, store().getInt("ninjai_coins", -1));
        assertEquals(1, store().getInt("ninjai_pul_0", -1));
        assertTrue(game.shows("\"100\""));

        // Level 2 costs 1500: refused, the popup offers coins for the 1400 missing.
        game.tap("b_buy.png");
        game.idle(1);
        assertTrue(game.shows("h_not_enough_coins.png"));
        assertTrue(game.shows("YOU NEED 1400 MORE COINS"));
        assertEquals(1, attackSpeedLevel());
        assertEquals(100, GameData.getInstance().getSavedCoins());
        game.tap("b_no.png");
        assertFalse(game.shows("h_not_enough_coins.png"));

        game.tap("b_back.png");
        game.idle(2);
        assertFalse(game.shows("h_power.png"));
        assertTrue(game.shows("button_start1.png"));
        assertEquals(5, GameScene.getState());
    }

    /** The shop opened from the missions panel closes back to the main menu, not the result screen. */
    @Test
    public void closesFromTheMissionsPanelBackToTheMenu() {
        GameDriver game = GameDriver.startToMenu();
        game.tap("b_quest.png");
        game.idle(2);
        game.tap("b_shop.png");
        game.idle(2);
        assertTrue(game.shows("h_utilities.png"));
        game.tap("b_back.png");
        game.idle(2);
        assertEquals(5, GameScene.getState());
        assertTrue(game.shows("button_start1.png"));
        assertFalse(game.shows("h_die.png"));
        assertFalse(game.shows("bg_content.png"));
    }

    /** The shop opened from the result screen closes back to it, and its home button still leads to the menu. */
    @Test
    public void closesFromTheResultScreenBackToIt() {
        GameDriver game = GameDriver.startRun(false);
        GameOverTest.playUntilDeath(game);
        game.waitFor(() -> GameScene.getState() == GameScene.STATE_RESULT);
        game.idle(2);
        GameSession session = GameSession.getInstance();
        int coins = GameData.getInstance().getSavedCoins();
        int kills = session.getTotalKills();
        int totalCoins = session.getTotalCoins();
        game.tap("b_shop.png");
        game.idle(2);
        assertTrue(game.shows("h_utilities.png"));
        game.tap("b_back.png");
        game.idle(3);
        assertEquals(GameScene.STATE_RESULT, GameScene.getState());
        assertTrue(game.shows("h_die.png"));
        // Showing the result again pays the run nothing more.
        assertEquals(coins, GameData.getInstance().getSavedCoins());
        assertEquals(kills, session.getTotalKills());
        assertEquals(totalCoins, session.getTotalCoins());
        assertFalse(game.shows("h_utilities.png"));
        game.tap("b_home.png");
        game.idle(2);
        assertEquals(5, GameScene.getState());
        assertTrue(game.shows("button_start1.png"));
    }

    /** Job 7: an item and a mission skip bought with coins. */
    @Test
    public void buysAnItemAndAMissionSkip() {
        GameDriver game = GameDriver.startToMenu();
        GameData.getInstance().addCoins(2000, true);
        game.tap("b_quest.png");
        game.idle(2);
        game.tap("b_shop.png");
        game.idle(2);

        // The first row, head start, costs 500.
        game.tap(400, 200);
        assertTrue(game.shows("DASH AHEAD FOR 8 SEC"));
        game.tap("b_buy.png");
        assertEquals(1, GameData.getInstance().getHeroData().getItems()[0].getLevel());
        assertEquals(1500, GameData.getInstance().getSavedCoins());
        assertTrue(game.shows("YOU HAVE: 1"));

        Quest first = GameSession.getInstance().getCurrentReward().getQuestSet().getQuests().get(0);
        game.swipe(400, 500, 400, 100);
        game.idle(1);
        game.tap("SKIP MISSION 1");
        game.tap("b_buy.png");
        assertTrue(first.isCompleted());
        assertEquals(0, GameData.getInstance().getSavedCoins());
        assertFalse(game.shows("SKIP MISSION 1"));
        assertTrue(game.shows("\"0\""));
    }

    /**
     * Job 7: coin packs go through billing, from the not-enough-coins popup or the store tab;
     * unpaid gives nothing, paid gives the pack's coins once.
     */
    @Test
    public void coinPacksArePaidThroughBilling() {
        GameDriver game = GameDriver.startToMenu();
        game.tap("b_quest.png");
        game.idle(2);
        game.tap("b_shop.png");
        game.idle(2);
        game.swipe(400, 500, 400, 100);
        game.idle(1);
        game.tap("SKIP MISSION 1");
        game.tap("b_buy.png");
        game.idle(1);
        assertTrue(game.shows("YOU NEED 1500 MORE COINS"));
        assertTrue(game.shows("BUY 10000 COINS NOW?"));
        IabHelper.setTestPurchasesPaid(true);
        try {
            game.tap("b_yes.png");
            game.waitFor(() -> GameData.getInstance().getSavedCoins() != 0);
        } finally {
            IabHelper.setTestPurchasesPaid(false);
        }
        assertEquals(10000, GameData.getInstance().getSavedCoins());
        assertFalse(game.shows("h_not_enough_coins.png"));

        game.tap("b_store.png");
        game.idle(2);
        float[] buy = {game.find("b_buy.png")[0], game.find("STACK OF COINS")[1]};
        game.tap(buy[0], buy[1]);
        game.waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Purchase failed", ShadowToast.getTextOfLatestToast());
        assertEquals(10000, GameData.getInstance().getSavedCoins());

        IabHelper.setTestPurchasesPaid(true);
        try {
            game.tap(buy[0], buy[1]);
            game.waitFor(() -> GameData.getInstance().getSavedCoins() != 10000);
            game.idle(2);
        } finally {
            IabHelper.setTestPurchasesPaid(false);
        }
        assertEquals(20000, GameData.getInstance().getSavedCoins());
        assertEquals(20000, store().getInt("ninjai_coins", -1));
        assertTrue(game.shows("\"20000\""));
    }

    static SharedPreferences store() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("roa_prefs", Context.MODE_PRIVATE);
    }

    private static int attackSpeedLevel() {
        return GameData.getInstance().getHeroData().getSkills()[0].getLevel();
    }

}
