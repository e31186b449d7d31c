/*
 * Holds one static factor that layout code divides sizes by. Nothing shown changes it from 1, so a
 * division by getScale() leaves the value as written.
 */
package com.zensarel.common;

/**
 * The screen scale: reference units (the layouts are written for a 960x640 frame) per camera unit.
 * Sizes and offsets are divided by it, e.g. at scale 2 a 182-unit offset becomes 91. There is one
 * asset set, drawn for the reference frame, so the scale is 1.
 */
public final class ScreenScale {

    private static float scale = 1f;

    private ScreenScale() {
    }

    public static float getScale() {
        return scale;
    }
}
