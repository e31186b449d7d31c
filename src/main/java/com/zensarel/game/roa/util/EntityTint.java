/*
 * Gathers unrelated static helpers: setting colour from packed RGB, centring shapes in an area,
 * showing and hiding entities, checking the activity and the network, reading asset text, and
 * building link and number text. Many methods only call another one here, as apply, tint and
 * applyTint do for setColor. EffectFileLoader uses readText to load its files.
 */
package com.zensarel.game.roa.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.gartenix.gems.nices.activity.RGame;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.shape.IAreaShape;

/**
 * Small helpers for entities (colour, centring, activation) and for the app (network, assets,
 * links, number text).
 */
public class EntityTint {

    private static final String SOCIAL_PAGE = "https://www.facebook.com/";

    /**
     * Colours the entity from 0xRRGGBB.
     */
    public static void setColor(IEntity entity, int rgb) {
        // Each byte is shifted down, masked and divided by 255, so 0xFF8000 gives red 1, green 128
        // / 255 ≈ 0.502 and blue 0; bits above the lowest 24 are dropped.
        entity.setColor(((rgb >> 16) & 0xFF) / 255f, ((rgb >> 8) & 0xFF) / 255f, (rgb & 0xFF) / 255f);
    }

    public static void apply(IEntity entity, int rgb) {
        setColor(entity, rgb);
    }

    public static void tint(IEntity entity, int rgb) {
        setColor(entity, rgb);
    }

    public static void applyTint(IEntity entity, int rgb) {
        setColor(entity, rgb);
    }

    /**
     * Centres the shape horizontally in the given width; y is kept.
     */
    public static void fitToWidth(IAreaShape shape, float width) {
        // Example: width 480 and a shape 100 wide give x = 190; a shape wider than the area gets a
        // negative x.
        shape.setX((width - shape.getWidth()) / 2);
    }

    public static void fitWidth(IAreaShape shape, float width) {
        fitToWidth(shape, width);
    }

    public static void centerX(IAreaShape shape, float width) {
        fitToWidth(shape, width);
    }

    /**
     * Centres the shape in a width x height area.
     */
    public static void fitTo(IAreaShape shape, float width, float height) {
        shape.setPosition((width - shape.getWidth()) / 2, (height - shape.getHeight()) / 2);
    }

    public static void fitSize(IAreaShape shape, float width, float height) {
        fitTo(shape, width, height);
    }

    /**
     * The x at which a full-screen overlay of the given width lines up with the camera: its left
     * edge.
     */
    public static float computeX(float cameraWidth) {
        Camera camera = RGame.getGameContext().getCamera();
        // Example: camera centre 400 and width 800 give 0; with the camera centre at 1000 the
        // result is 600.
        return camera.getCenterX() - cameraWidth / 2;
    }

    public static float centerX(float cameraWidth) {
        return computeX(cameraWidth);
    }

    /**
     * Shows and updates the entity, or hides it and stops its updates.
     */
    public static void setActive(IEntity entity, boolean active) {
        entity.setVisible(active);
        // Both flags change together, so a hidden entity also skips its updates.
        entity.setIgnoreUpdate(!active);
    }

    /**
     * Frees the list highlight from its last item before it is moved onto the next: it stays
     * shown.
     */
    public static void detach(IEntity entity) {
        entity.setVisible(true);
    }

    /**
     * The activity exists, is not finishing and has the window focus (is in the foreground).
     */
    public static boolean isActive(RGame game) {
        // A null game gives false before any method is called on it.
        return game != null && !game.isFinishing() && game.hasWindowFocus();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // If there is no connectivity service, the method reports no network.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Reads the whole asset dir + name as UTF-8.
     */
    public static String readAsset(Context context, String dir, String name) throws IOException {
        return readText(context.getAssets().open(dir + name));
    }

    /** Reads the stream to its end as UTF-8 and closes it. */
    static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the loop; the finally block
            // closes the stream even when reading or decoding throws.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * The social page the "like" offer opens; id is appended to the page address.
     */
    public static String buildLink(String id) {
        // A null id is appended as the text "null".
        return SOCIAL_PAGE + id;
    }

    /** 10000 gives "10,000". */
    public static String formatCoins(int coins) {
        // Locale.US fixes the comma as the group separator whatever the device locale; -1234 gives
        // "-1,234".
        return String.format(Locale.US, "%,d", coins);
    }

    /** Null-safe equality. */
    public static boolean isSameVersion(Object a, Object b) {
        // When a is not null, a.equals(b) decides, so the result follows that class's equals.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean matches(Object a, Object b) {
        return isSameVersion(a, b);
    }
}
