/*
 * Checks the shop's free coins tab from end to end. Rewarded video pays 1000 for the day's first
 * view and 200 after that. The daily counter resets on a new day and caps at ten. Install and like
 * offers pay once on the player's return, and offer wall points arrive as coins. Coins are read
 * from GameData's saved total, and the Preferences store is seeded or read directly to set up and
 * check counters. Leaving the app and coming back is simulated by pausing and resuming the
 * activity controller.
 */
package com.zensarel.game.roa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.tapjoy.TapjoyConnect;
import com.zensarel.game.roa.skills.GameData;
import com.zensarel.game.roa.util.Preferences;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class FreeCoinsTest {

    /** Main menu, shop, free coins tab; the video panel has had time to fetch. */
    private static GameDriver openFreeCoins() {
        return openFreeCoins(GameDriver.startToMenu());
    }

    private static GameDriver openFreeCoins(GameDriver game) {
        // A device gives the shown activity the window focus; the video fetch asks for it.
        game.controller.windowFocusChanged(true);
        game.tap("button_powerup.png");
        game.idle(2);
        game.tap("b_freecoins.png");
        // Four seconds give the video fetch time to answer before the test reads the panel.
        game.idle(4);
        return game;
    }

    private static int coins() {
        return GameData.getInstance().getSavedCoins();
    }

    /** The player leaves for another app and comes back. */
    private static void leaveAndComeBack(GameDriver game) {
        // The activity's pause and resume callbacks run, as when the player switches apps and
        // returns.
        game.controller.pause().resume();
        game.idle(0.5f);
    }

    @Test
    public void theDaysFirstVideoPaysThousandAndLaterOnesTwoHundred() {
        GameDriver game = openFreeCoins();
        assertTrue(game.shows("\"WATCH TO GET       1000\""));
        game.tap("b_watch.png");
        // The reward is credited at the tap itself, so no idle is needed before reading coins.
        assertEquals(1000, coins());
        assertTrue(game.shows("Text \"1000\""));

        // After the video, the panel fetches the next one, and its reward has dropped to 200 since
        // one view is already counted today.
        game.idle(4);
        assertTrue(game.shows("\"SPONSORED VIDEO\""));
        assertTrue(game.shows("\"WATCH TO GET       200\""));
        game.tap("b_watch.png");
        assertEquals(1200, coins());
        // Both views count: 1000 + 200 gives 1200 coins and a daily count of 2.
        assertEquals(2, Preferences.getInstance().getDailyVideoCount());
    }

    @Test
    public void theVideoCounterStartsOverOnANewDayAndStopsAtTen() {
        GameDriver game = GameDriver.startToMenu();
        // Ten videos were watched yesterday.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // The day is stored as year * 1000 + day of year, so each day gets its own number.
        // Yesterday's number makes the count of 10 stale.
        Preferences.getInstance().putInt("daily_video_day",
                yesterday.get(Calendar.YEAR) * 1000 + yesterday.get(Calendar.DAY_OF_YEAR), true);
        Preferences.getInstance().putInt("daily_video_count", 10, true);

        openFreeCoins(game);
        assertTrue(game.shows("\"WATCH TO GET       1000\""));
        game.tap("b_watch.png");
        assertEquals(1000, coins());
        // The stale count was replaced, not added to: one video today, paid as the first.
        assertEquals(1, Preferences.getInstance().getDailyVideoCount());

        // Nine more today, before the panel asks for the next video.
        for (int i = 0; i < 9; i++) {
            // Each consumeReward counts one more view, taking today's count from 1 to the cap of
            // 10.
            Preferences.getInstance().consumeReward();
        }
        game.idle(4);
        // At ten, the next fetch shows no video and removes the watch button.
        assertTrue(game.shows("\"NO VIDEO AVAILABLE\""));
        assertFalse(game.shows("b_watch.png"));
    }

    @Test
    public void anInstallOfferPaysOnceWhenThePlayerComesBackWithTheAppInstalled() {
        GameDriver game = openFreeCoins();
        game.tap(552.5f, 349); // "Gold Miner 2017"'s get button
        // The offer hands the player to the store: the started intent is the market page for the
        // package.
        Intent opened = shadowOf(game.activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("market://details?id=com.example.minergame", opened.getDataString());

        leaveAndComeBack(game);
        // Returning without the app installed pays nothing.
        assertEquals(0, coins());

        // A launcher activity registered for the package makes the package manager report the app
        // as installed on the next return.
        ShadowPackageManager packages = shadowOf(game.activity.getPackageManager());
        ComponentName app = new ComponentName("com.example.minergame", "com.example.minergame.Main");
        packages.addActivityIfNotPresent(app);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        launcher.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(app, launcher);
        leaveAndComeBack(game);
        // The install pays 2000 once, together with the coin popup.
        assertEquals(2000, coins());
        assertTrue(game.shows("Text \"2000\""));

        leaveAndComeBack(game);
        assertEquals(2000, coins());
        // Coming back again pays nothing more, and the offer's paid mark is stored as "1" under
        // key_003.
        assertEquals("1", Preferences.getInstance().getString("key_003", null));

        // The like card, further down the list: a link, paid on return without a check.
        game.swipe(450, 520, 450, 170);
        game.idle(1);
        game.swipe(450, 520, 450, 170);
        game.idle(1);
        game.tap("b_like.png");
        assertNotNull(shadowOf(game.activity).getNextStartedActivity());
        leaveAndComeBack(game);
        // The like pays 500 on the first return only (2000 + 500), and its button changes to the
        // liked image.
        assertEquals(2500, coins());
        leaveAndComeBack(game);
        assertEquals(2500, coins());
        assertTrue(game.shows("b_liked.png"));
    }

    /** Points earned on the offer wall arrive as coins, with the popup, when the menu is next shown. */
    @Test
    public void tapjoyPointsArriveAsCoinsOnTheMenu() {
        GameDriver game = GameDriver.startToMenu();
        // The offer wall's server grants the points.
        TapjoyConnect.getTapjoyConnectInstance().earnTapPoints(300);
        assertEquals(0, coins());
        // Opening and closing the quest panel brings the main menu back, which is when the points
        // are claimed.
        game.tap("b_quest.png");
        game.idle(2);
        game.back();
        game.idle(2);
        assertTrue(game.shows("YOU HAVE RECEIVED"));
        assertEquals(300, coins());
        game.tap("b_yes.png");
        game.idle(2);
        assertFalse(game.shows("YOU HAVE RECEIVED"));
        // Dismissing the popup keeps the 300 coins and does not credit them a second time.
        assertEquals(300, coins());
    }
}
