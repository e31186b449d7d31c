/*
 * Exercises the options panel opened from the main menu: sound and music switches that persist
 * across a restart, the HD/SD graphics switch that offers to restart the activity, and the rate,
 * credits and like-us links checked through the intents Robolectric records. Toggles have no name
 * of their own in the screen dump, so toggle finds the label's line, takes its y coordinate and
 * returns the TiledSprite line drawn at that same y; tapToggle then taps the centre of that
 * sprite.
 */
package com.zensarel.game.roa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zensarel.game.roa.config.GamePrefs;
import com.zensarel.game.roa.menu.GameScene;
import com.zensarel.game.roa.util.SoundManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 10: the options panel from the main menu's setting button. */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    /**
     * Captures x, y, width and height from a dump line; " at (100,250) size 80x40" gives groups
     * 100, 250, 80 and 40, with x and y allowed to be negative.
     */
    private static final Pattern AT = Pattern.compile(" at \\((-?[\\d.]+),(-?[\\d.]+)\\) size ([\\d.]+)x([\\d.]+)");

    @Test
    public void soundAndMusicSwitchOffAndStayOffAfterARestart() {
        GameDriver game = GameDriver.startToMenu();
        // Music plays on the menu before any option is touched.
        assertTrue(SoundManager.getInstance().isMusicPlaying());
        openOptions(game);
        // The toggle's dump line names its current frame, b_on.png or b_off.png.
        assertTrue(toggle(game, "t_sound.png").contains("b_on.png"));

        tapToggle(game, "t_sound.png");
        tapToggle(game, "t_music.png");
        assertFalse(SoundManager.isSoundEnabled());
        assertFalse(SoundManager.isMusicEnabled());
        // Turning music off also stops the track already playing.
        assertFalse(SoundManager.getInstance().isMusicPlaying());

        // A destroy and fresh start checks that both choices were saved.
        game.controller.pause().stop().destroy();
        game = GameDriver.startToMenu();
        assertFalse(SoundManager.getInstance().isMusicPlaying());
        openOptions(game);
        assertTrue(toggle(game, "t_sound.png").contains("b_off.png"));
        assertTrue(toggle(game, "t_music.png").contains("b_off.png"));

        tapToggle(game, "t_music.png");
        tapToggle(game, "t_sound.png");
        assertTrue(SoundManager.isSoundEnabled());
        // Switching music back on starts it playing again without a restart.
        assertTrue(SoundManager.getInstance().isMusicPlaying());
    }

    /** The HD/SD row is offered on screens with a long side of 1280 pixels or more. */
    @Test
    @Config(qualifiers = "w1440dp-h960dp")
    public void theGraphicsChoiceAsksForARestart() {
        // The qualifier gives a screen large enough for the graphics row to appear at all.
        GameDriver game = GameDriver.startToMenu();
        openOptions(game);
        // Graphics start as SD.
        assertTrue(toggle(game, "t_graphic.png").contains("b_sd.png"));

        tapToggle(game, "t_graphic.png");
        game.idle(2);
        assertTrue(game.shows("t_restart.png"));
        game.tap("b_later.png");
        game.idle(2);
        assertFalse(game.shows("t_restart.png"));
        // "Later" leaves both the toggle and the saved choice on SD.
        assertTrue(toggle(game, "t_graphic.png").contains("b_sd.png"));
        assertFalse(GamePrefs.isHdGraphics());

        tapToggle(game, "t_graphic.png");
        game.idle(2);
        // "Yes" saves HD, finishes the activity and starts MainActivity again, which the next
        // lines read from Robolectric's record.
        game.tap("b_yes.png");
        game.idle(0.5f);
        assertTrue(GamePrefs.isHdGraphics());
        assertTrue(game.activity.isFinishing());
        Intent restart = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        game.controller.pause().stop().destroy();
        game = GameDriver.startToMenu();
        openOptions(game);
        // The new start reads the saved HD choice.
        assertTrue(toggle(game, "t_graphic.png").contains("b_hd.png"));
    }

    @Test
    public void rateOpensTheStoreAndCreditsScrollThenGoBack() {
        GameDriver game = GameDriver.startToMenu();
        openOptions(game);
        game.tap("b_rate.png");
        Intent rate = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The store link is built from this app's own package name.
        assertEquals("market://details?id=" + game.activity.getPackageName(), rate.getDataString());

        game.tap("b_credit.png");
        game.idle(2);
        assertTrue(game.shows("h_credits.png"));
        // find returns coordinates with the y at index 1; the credits scroll upward, so after 3 s
        // the same text sits at a smaller y.
        float top = game.find("t_zensarel.png")[1];
        game.idle(3);
        assertTrue(game.find("t_zensarel.png")[1] < top);
        // The like-us button opens a Play web page rather than a market link.
        game.tap("b_likeus.png");
        assertTrue(shadowOf(game.activity).getNextStartedActivity().getDataString()
                .startsWith("https://play.google.com/"));

        game.tap("b_back.png");
        game.idle(2);
        assertFalse(game.shows("h_credits.png"));
        assertTrue(game.shows("h_options.png"));
        game.tap("b_back.png");
        game.idle(2);
        assertFalse(game.shows("h_options.png"));
        assertEquals(5, GameScene.getState());
    }

    private static void openOptions(GameDriver game) {
        game.tap("button_setting.png");
        game.idle(2);
    }

    /** The dump line of the toggle drawn in the same row as the label. */
    private static String toggle(GameDriver game, String label) {
        // The y is kept as the dump's text and compared as text, so label and toggle must print
        // exactly the same y; if the label appears more than once, the last line wins.
        String labelY = null;
        String[] lines = game.screen().split("\n");
        for (String line : lines) {
            Matcher m = AT.matcher(line);
            if (line.contains("\"" + label + "\"") && m.find()) {
                labelY = m.group(2);
            }
        }
        for (String line : lines) {
            Matcher m = AT.matcher(line);
            // Only TiledSprite lines count, and the first one in dump order at that y is returned;
            // with no label found labelY stays null and nothing matches.
            if (line.startsWith("TiledSprite") && m.find() && m.group(2).equals(labelY)) {
                return line;
            }
        }
        // fail throws, so the return below is never reached.
        fail("no toggle in the row of " + label + "\n" + game.screen());
        return null;
    }

    private static void tapToggle(GameDriver game, String label) {
        Matcher m = AT.matcher(toggle(game, label));
        // The line came from toggle, which matched it with the same pattern, so find succeeds
        // here.
        m.find();
        // Taps the centre: a sprite at (100,250) size 80x40 is tapped at (140,270).
        game.tap(Float.parseFloat(m.group(1)) + Float.parseFloat(m.group(3)) / 2,
                Float.parseFloat(m.group(2)) + Float.parseFloat(m.group(4)) / 2);
    }
}
