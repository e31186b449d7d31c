/*
 * Static helpers over the shared Preferences store for two boolean options, plus a screen-size
 * check. Both getters default to false for a key that was never written, so a fresh install shows
 * ads and uses standard graphics. The size check reads the system display metrics, not an
 * activity's.
 */
package com.zensarel.game.roa.config;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.zensarel.game.roa.util.Preferences;

/**
 * Persisted app options: the HD graphics choice and the ads-removed flag (set by any purchase).
 */
public class GamePrefs {

    /**
     * These strings name stored entries, so changing them loses values that are already saved.
     */
    private static final String KEY_HD_GRAPHICS = "ninjai_hd_graphics";
    private static final String KEY_ADS_REMOVED = "ninjai_ads_removed";

    /**
     * Screens whose long side has at least this many pixels can use the HD textures.
     */
    private static final int HD_MIN_PIXELS = 1280;

    private GamePrefs() {
    }

    /**
     * False once any purchase was made.
     */
    public static boolean isAdsVisible() {
        // The stored flag records that ads were removed, so the getter returns its inverse.
        return !Preferences.getInstance().getBoolean(KEY_ADS_REMOVED, false);
    }

    /**
     * A purchase was made: ads stay off from now on.
     */
    public static void hideAds() {
        Preferences.getInstance().putBoolean(KEY_ADS_REMOVED, true, true);
    }

    /**
     * True when HD graphics are chosen.
     */
    public static boolean isHdGraphics() {
        return Preferences.getInstance().getBoolean(KEY_HD_GRAPHICS, false);
    }

    public static void setHdGraphics(boolean hd) {
        Preferences.getInstance().putBoolean(KEY_HD_GRAPHICS, hd, true);
    }

    /**
     * Whether the screen is large enough for HD graphics; the option is hidden otherwise.
     */
    public static boolean isHdSupported() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Uses the longer side, so orientation does not matter: 720x1280 qualifies, 800x480 does
        // not.
        return Math.max(metrics.widthPixels, metrics.heightPixels) >= HD_MIN_PIXELS;
    }
}
