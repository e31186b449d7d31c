package com.zensarel.common;

/**
 * The screen scale: reference units (the layouts are written for a 960x640 frame) per camera unit.
 * Sizes and offsets are divided by it, e.g. at scale 2 a 182-unit offset becomes 91. The activity
 * sets it once, before any scene or game object is built.
 */
public final class ScreenScale {

    private static float scale = 1f;

    private ScreenScale() {
    }

    public static float getScale() {
        return scale;
    }

    public static void setScale(float pScale) {
        scale = pScale;
    }
}
