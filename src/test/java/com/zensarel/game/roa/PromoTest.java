/*
 * Covers promotion and ads: the loader's game list opening a store page, the in-house promo popup
 * with its dismiss count, and interstitials shown at game over. Saved preferences are written
 * before the game starts to set how many games were played and to skip the tutorial. Interstitials
 * are counted by reading AdManager's private static bannerManager and its interstitial through
 * reflection. gameOver ends a run directly through onGameOver and waits for the result screen, and
 * retryUntilAnInterstitial repeats retry and game over until one is shown.
 */
package com.zensarel.game.roa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.gartenix.gems.nices.promo.AdManager;
import com.google.android.gms.ads.InterstitialAd;
import com.zensarel.game.roa.util.Preferences;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PromoTest {

    /** A player who finished the tutorial and has played the given number of games. */
    private static void playedBefore(int games) {
        // commit writes synchronously, so the values are in place before GameDriver starts the
        // game.
        RuntimeEnvironment.getApplication().getSharedPreferences("roa_prefs", Context.MODE_PRIVATE).edit()
                .putInt("ninjai_games_played", games).putBoolean("NINJAI_SHOW_TUTORIAL", false).commit();
    }

    private static int dismisses() {
        int sum = 0;
        // Adds up every promoted app's dismiss count, stored under its first entry plus "_dimiss".
        for (String[] app : AdManager.promoteApps) {
            sum += Preferences.getInstance().getInt(app[0] + "_dimiss", 0);
        }
        return sum;
    }

    /** Interstitials shown so far (the ad SDK stand-in counts them). */
    private static int interstitialsShown() throws ReflectiveOperationException {
        Field manager = AdManager.class.getDeclaredField("bannerManager");
        manager.setAccessible(true);
        // The field is static, so it is read with a null owner.
        Object banners = manager.get(null);
        Field ad = banners.getClass().getDeclaredField("interstitial");
        ad.setAccessible(true);
        return ((InterstitialAd) ad.get(banners)).getShownCount();
    }

    /** The run ends; the revive offer runs out and the result screen comes up. */
    private static void gameOver(GameDriver game) {
        game.activity.gameScene.onGameOver();
        // Waits at most 40 × 0.25 = 10 s for the result screen.
        for (int i = 0; i < 40 && !game.shows("h_die.png"); i++) {
            game.idle(0.25f);
        }
        assertTrue(game.shows("h_die.png"));
    }

    private static void retryUntilAnInterstitial(GameDriver game) throws ReflectiveOperationException {
        // Stops at the first interstitial and after at most six retries, so the callers can expect
        // exactly one.
        for (int i = 0; i < 6 && interstitialsShown() == 0; i++) {
            game.tap("b_retry.png");
            game.idle(2);
            gameOver(game);
        }
    }

    @Test
    public void theLoadersGameListOpensTheGamesStorePage() {
        GameDriver game = GameDriver.start();
        // Four seconds let the loader draw its game list before the tap.
        game.idle(4);
        game.tap("app_1.png");
        Intent opened = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.example.othergame", opened.getDataString());
    }

    @Test
    public void theHousePromoClosesAndCountsADismiss() {
        // Five games already played.
        playedBefore(5);
        GameDriver game = GameDriver.startToMenu();
        // The menu's first return only arms the promo; the next one shows it.
        game.tap("b_quest.png");
        game.idle(1.5f);
        game.back();
        game.idle(1.5f);
        assertTrue(game.shows("close_btn.png"));
        assertEquals(0, dismisses());

        game.tap("close_btn.png");
        game.idle(0.5f);
        assertFalse(game.shows("close_btn.png"));
        assertEquals(1, dismisses());
        assertTrue(game.shows("button_start1.png"));
    }

    @Test
    public void theInterstitialAtGameOverWaitsForFiveGames() throws ReflectiveOperationException {
        playedBefore(3);
        GameDriver game = GameDriver.startRun(false);
        gameOver(game);
        // Three earlier games plus this run make the fourth.
        assertEquals(0, interstitialsShown()); // the fourth game

        retryUntilAnInterstitial(game); // from the fifth game on, about every other result screen has one
        assertEquals(1, interstitialsShown());
    }

    @Test
    public void anInterstitialThatFailedToLoadOfflineIsAskedForAgainOnceOnline() throws ReflectiveOperationException {
        playedBefore(5);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network while the game starts, the first interstitial load fails; the
        // network is restored right after start.
        shadowOf(network).setActiveNetworkInfo(null);
        GameDriver game = GameDriver.startRun(false);
        shadowOf(network).setActiveNetworkInfo(online);

        gameOver(game);
        retryUntilAnInterstitial(game);
        // The load is tried again once online, so an interstitial still appears.
        assertEquals(1, interstitialsShown());
    }
}
