/*
 * Runs the one-time static start-up: it sets the texture asset base path for AndEngine and then
 * starts the Session.
 */
package com.zensarel.game.roa.util;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;

/**
 * One-time static set-up, run before the base activity starts (so without a Context).
 */
public class Bootstrap {

    public static void init() {
        // Texture packs and single images live under assets/gfx/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        Session.start();
    }
}
