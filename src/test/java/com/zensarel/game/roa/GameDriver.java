/*
 * Wraps a Robolectric controller for MainActivity so tests can play by name. find parses the
 * engine's text dump of the screen for a drawn thing's box, and tap, swipe and back turn that into
 * input on the game view. idle advances the main looper's clock so game time passes. Every launch
 * goes through start, which drops a Preferences singleton left by an earlier test and seeds the
 * shared random generator before building the activity. startToMenu and startRun build on start by
 * tapping through the loader and the cutscene.
 */
package com.zensarel.game.roa;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.badlogic.gdx.math.MathUtils;
import com.zensarel.game.roa.util.Preferences;

import org.andengine.engine.camera.Camera;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Plays the game as a person would: the activity's touch input, the back key, time on the main looper. */
public class GameDriver {
    /**
     * Matches a dump line with a quoted name or text, then " at (x,y) size wxh". The groups are
     * the text, x, y, width and height, and positions may be negative.
     */
    private static final Pattern LINE = Pattern.compile("\"([^\"]*)\".* at \\((-?[\\d.]+),(-?[\\d.]+)\\) size ([\\d.]+)x([\\d.]+)");

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;

    private GameDriver(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /** Launches the game and lets the loader come up. */
    public static GameDriver start() {
        // This must run before the activity is built, or the game would keep using the earlier
        // test's store.
        forgetEarlierTestsPreferences();
        // The game's chances come from one shared generator: seeded, a test plays the same game
        // whatever ran before it.
        MathUtils.random.setSeed(7);
        // setup carries the activity through create, start and resume, so it is showing when this
        // returns.
        GameDriver driver = new GameDriver(Robolectric.buildActivity(MainActivity.class).setup());
        driver.idle(0.5f);
        return driver;
    }

    /** Launches, waits for the loader's play button and taps it: the main menu opens. */
    public static GameDriver startToMenu() {
        GameDriver driver = start();
        driver.idle(4);
        driver.tap("b_play.png");
        driver.idle(2);
        return driver;
    }

    /**
     * Robolectric gives each test a new application with empty preferences, but the game's
     * Preferences singleton (a static) would still hold the store of an earlier test's application.
     * It is dropped then, so it opens this test's store; a restart within one test keeps it.
     */
    private static void forgetEarlierTestsPreferences() {
        try {
            // Both private fields are reached by reflection. If either is renamed in Preferences,
            // every test fails here with an AssertionError.
            Field instance = Preferences.class.getDeclaredField("instance");
            Field prefs = Preferences.class.getDeclaredField("prefs");
            instance.setAccessible(true);
            prefs.setAccessible(true);
            Object current = instance.get(null);
            SharedPreferences store = RuntimeEnvironment.getApplication()
                    .getSharedPreferences("roa_prefs", Context.MODE_PRIVATE);
            // The singleton is dropped only when it holds a different store object. Within one
            // test the store is the same, so the singleton and its pending writes are kept.
            if (current != null && prefs.get(current) != store) {
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Main menu Start, the cutscene skipped; the tutorial flag as the game saves it. */
    public static GameDriver startRun(boolean tutorial) {
        // Written straight into the store the game reads, using commit so the value is stored
        // before launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("roa_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("NINJAI_SHOW_TUTORIAL", tutorial).commit();
        GameDriver game = startToMenu();
        game.tap("button_start1.png");
        game.idle(1);
        game.tap("b_skip.png");
        game.idle(2);
        return game;
    }

    /** Game time passes until the condition holds; billing answers from its own thread, given a moment of real time at each step. */
    public void waitFor(BooleanSupplier condition) {
        // At most 2400 steps of 0.05 s, i.e. 120 s of game time, run before the final assert
        // fails.
        for (int i = 0; i < 2400 && !condition.getAsBoolean(); i++) {
            idle(0.05f);
            try {
                // The 2 ms of real sleep lets an answer from another thread arrive between looper
                // steps.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    public void idle(float seconds) {
        // Converts to whole milliseconds, truncating: 0.016 s becomes 16 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    public String screen() {
        return activity.getEngine().dumpScreen();
    }

    public boolean shows(String text) {
        return screen().contains(text);
    }

    /** The centre of the last drawn thing whose name or text contains the given words. */
    public float[] find(String what) {
        float[] found = null;
        for (String line : screen().split("\n")) {
            Matcher m = LINE.matcher(line);
            // Every matching line overwrites found, so the last match in dump order wins. A name
            // that appears inside a longer name also matches.
            if (m.find() && m.group(1).contains(what)) {
                // The centre is the top-left corner plus half the size: at (100,200) with size
                // 40x20 it gives (120,210).
                found = new float[] {Float.parseFloat(m.group(2)) + Float.parseFloat(m.group(4)) / 2,
                        Float.parseFloat(m.group(3)) + Float.parseFloat(m.group(5)) / 2};
            }
        }
        if (found == null) {
            // The failure message includes the whole dump to show what was on the screen.
            fail("not on the screen: " + what + "\n" + screen());
        }
        return found;
    }

    public void tap(String what) {
        float[] at = find(what);
        tap(at[0], at[1]);
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // The gap lets the game see the press on a frame of its own before the release.
        idle(0.05f);
        touch(MotionEvent.ACTION_UP, x, y);
        idle(0.1f);
    }

    public void swipe(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= 5; i++) {
            idle(0.02f);
            // Five evenly spaced moves: step i lies at fraction i/5 of the way, so the last one
            // lands exactly on the target.
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        idle(0.1f);
    }

    /** A touch at camera coordinates, sent through the game's view as the screen would. */
    public void touch(int action, float x, float y) {
        View view = activity.findViewById(android.R.id.content);
        // The game's view is taken as the first child of the content frame.
        view = ((android.view.ViewGroup) view).getChildAt(0);
        Camera camera = activity.getEngine().getCamera();
        // Camera coordinates scale to view pixels. With a view 1600 wide and a camera 800 wide, x
        // 100 becomes 200. A view not yet laid out (size 0) gets the coordinates unchanged.
        float vx = view.getWidth() > 0 ? x * view.getWidth() / camera.getWidth() : x;
        float vy = view.getHeight() > 0 ? y * view.getHeight() / camera.getHeight() : y;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, vx, vy, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled right after dispatch, so handlers must not keep it.
        event.recycle();
    }

    public void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The short idle lets the game handle the key before the test looks at the screen.
        idle(0.2f);
    }
}
