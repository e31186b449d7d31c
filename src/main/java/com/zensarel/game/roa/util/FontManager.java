/*
 * Loads the game's fonts from assets on first request and caches them by file name, so all text
 * using one file shares a single font and texture. loadFont builds each font with AndEngine's
 * FontFactory on the running RGame's font and texture managers, and getFont only calls it.
 */
package com.zensarel.game.roa.util;

import java.util.HashMap;

import android.graphics.Color;

import com.gartenix.gems.nices.activity.RGame;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.IFont;

/**
 * The game's fonts, one per file under assets/font/, loaded once and kept by file name. Each
 * file is a TrueType font; the number in its name is the pixel size ("an28.fnt" is 28 px). The
 * glyphs are white so that a text's colour tints them.
 */
public class FontManager {

    private static final String BASE_PATH = "font/";
    private static final int TEXTURE_SIZE = 512;

    private static final HashMap<String, IFont> fonts = new HashMap<String, IFont>();

    /**
     * Loads the font file once; later calls return the same font.
     */
    public static synchronized IFont loadFont(String file) {
        IFont font = fonts.get(file);
        if (font == null) {
            RGame game = RGame.getGameContext();
            // Each font gets its own 512 x 512 texture with antialiasing on; load() runs before
            // caching, so every cached font is already loaded.
            Font loaded = FontFactory.createFromAsset(game.getFontManager(), game.getTextureManager(),
                    TEXTURE_SIZE, TEXTURE_SIZE, game.getAssets(), BASE_PATH + file, sizeOf(file), true,
                    Color.WHITE);
            loaded.load();
            fonts.put(file, loaded);
            font = loaded;
        }
        return font;
    }

    /** The font loaded from file, loading it if that has not happened yet. */
    public static IFont getFont(String file) {
        return loadFont(file);
    }

    /** The digits in the file name: 72 for "number72.fnt". */
    static int sizeOf(String file) {
        // Every non-digit is removed, so "a1b2.fnt" gives 12, and a name with no digits makes
        // parseInt throw NumberFormatException.
        return Integer.parseInt(file.replaceAll("[^0-9]", ""));
    }
}
