/*
 * Keeps static, synchronized caches of texture regions. Named regions from texture packs and from
 * single images share one map. Packs are kept by a caller key, and tiled regions are built from
 * existing regions and cached by their own key. loadPack must run for a key before loadTexturePack
 * or loadTiled use it, and those throw otherwise. getRegion serves pack names directly and loads
 * any unknown name containing a slash as a single image. All loading takes assets and the texture
 * manager from the running RGame context.
 */
package com.zensarel.game.roa.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.gartenix.gems.nices.activity.RGame;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.adt.io.in.AssetInputStreamOpener;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;

/**
 * One name-to-region registry over every loaded texture pack (names are the packs' region
 * sources, e.g. "b_pause.png") and every single image loaded by path (e.g. "splash/logo.png").
 * getRegion, load, loadRegion(String) and loadTexture are the same lookup.
 */
public class TextureLoader {

    private static final HashMap<String, ITextureRegion> regions = new HashMap<String, ITextureRegion>();
    private static final HashMap<String, TexturePack> packs = new HashMap<String, TexturePack>();
    /** Kept apart from regions: keys such as "i_skill1.png" are region names too. */
    private static final HashMap<String, ITiledTextureRegion> tiledRegions = new HashMap<String, ITiledTextureRegion>();
    /** Single images in load order. */
    private static final ArrayList<ITextureRegion> singleRegions = new ArrayList<ITextureRegion>();

    /**
     * Asset path of a pack file under basePath. There is one variant of every pack, so the
     * activity does not change the choice.
     */
    public static String resolvePath(RGame ctx, String basePath, String file) {
        // This is plain concatenation: "gfx/" + "ui.xml" gives "gfx/ui.xml", so basePath must end
        // with its own slash.
        return basePath + file;
    }

    /**
     * Reads the pack at assetPath (its sheet image lies next to it), loads its texture, keeps
     * the pack under key and adds its regions to the registry.
     */
    public static synchronized TexturePack loadPack(String key, String assetPath) {
        RGame game = RGame.getGameContext();
        TexturePack pack = new TexturePackLoader(game.getAssets(), game.getTextureManager())
                .loadFromAsset(assetPath, assetPath.substring(0, assetPath.lastIndexOf('/') + 1));
        pack.loadTexture();
        packs.put(key, pack);
        // Regions are merged into the shared map by source name. A name present in two packs
        // therefore resolves to the pack loaded last.
        regions.putAll(pack.getTexturePackTextureRegionLibrary().getSourceMapping());
        return pack;
    }

    /** The regions of the pack loaded under key. */
    public static synchronized TexturePackTextureRegionLibrary loadTexturePack(String key) {
        TexturePack pack = packs.get(key);
        if (pack == null) {
            throw new IllegalStateException("Texture pack not loaded: " + key);
        }
        return pack.getTexturePackTextureRegionLibrary();
    }

    /**
     * The region registered under name. A name with a folder in it that is not registered yet is
     * loaded as a single image. Any other miss throws.
     */
    public static synchronized ITextureRegion getRegion(String name) {
        ITextureRegion region = regions.get(name);
        if (region == null) {
            // Names without a slash can only come from packs. A miss here means the pack is not
            // loaded or the name is wrong.
            if (name.indexOf('/') < 0) {
                throw new IllegalArgumentException("No texture region named " + name);
            }
            // Registering makes the next lookup of this path a map hit rather than a new texture.
            region = loadRegion(RGame.getGameContext(), name, true);
        }
        return region;
    }

    public static ITextureRegion load(String name) {
        return getRegion(name);
    }

    public static ITextureRegion loadRegion(String name) {
        return getRegion(name);
    }

    public static ITextureRegion loadTexture(String name) {
        return getRegion(name);
    }

    /**
     * Loads the image at the texture base path + path into a texture of its own, once. With
     * register, the region is kept under path and appended to getRegions().
     */
    public static synchronized ITextureRegion loadRegion(BaseGameActivity ctx, String path, boolean register) {
        // This check runs even when register is false, so a registered path is never loaded twice.
        // Unregistered loads are not cached, and each such call makes a new texture.
        ITextureRegion region = regions.get(path);
        if (region != null) {
            return region;
        }
        // The prefix is whatever BitmapTextureAtlasTextureRegionFactory currently holds as its
        // base, e.g. "gfx/" + "splash/logo.png".
        String assetPath = BitmapTextureAtlasTextureRegionFactory.getAssetBasePath() + path;
        ITexture texture;
        try {
            texture = new BitmapTexture(ctx.getTextureManager(),
                    new AssetInputStreamOpener(ctx.getAssets(), assetPath));
        } catch (IOException e) {
            // The IOException is rethrown unchecked with the full asset path, so a missing file
            // fails at the caller.
            throw new IllegalArgumentException("Cannot load image " + assetPath, e);
        }
        texture.load();
        // The region covers the whole texture.
        region = TextureRegionFactory.extractFromTexture(texture);
        if (register) {
            regions.put(path, region);
            singleRegions.add(region);
        }
        return region;
    }

    /** The single images registered by loadRegion(ctx, path, true), in load order. */
    public static synchronized List<ITextureRegion> getRegions() {
        // This returns the live list, not a copy, so callers also see later registrations.
        return singleRegions;
    }

    /**
     * The tiled region kept under key, made from tiles on first use. The tiles must share one
     * texture.
     */
    public static synchronized ITiledTextureRegion getTiledRegion(String key, ITextureRegion[] tiles) {
        ITiledTextureRegion tiled = tiledRegions.get(key);
        // Only the first call for a key builds the region. Later calls return the cached one even
        // if they pass different tiles.
        if (tiled == null) {
            // tiles must not be empty, and the first tile's texture stands for all of them.
            tiled = new TiledTextureRegion(tiles[0].getTexture(), tiles);
            tiledRegions.put(key, tiled);
        }
        return tiled;
    }

    public static ITiledTextureRegion loadAnimatedRegion(String key, ITextureRegion[] tiles) {
        return getTiledRegion(key, tiles);
    }

    /**
     * A tiled region of the regions prefix + "1.png" ... prefix + count + ".png" of the pack
     * loaded under packKey.
     */
    public static synchronized ITiledTextureRegion loadTiled(String packKey, String prefix, int count) {
        TexturePackTextureRegionLibrary library = loadTexturePack(packKey);
        ITextureRegion[] tiles = new ITextureRegion[count];
        for (int i = 0; i < count; i++) {
            // Tiles are numbered from 1: prefix "run" with count 3 asks for "run1.png", "run2.png"
            // and "run3.png".
            String name = prefix + (i + 1) + ".png";
            tiles[i] = library.get(name);
            if (tiles[i] == null) {
                throw new IllegalArgumentException("No texture region " + name + " in " + packKey);
            }
        }
        // The cache key holds the pack and the prefix but not count, e.g. "hero:run". A second
        // call with another count gets the first region back.
        return getTiledRegion(packKey + ":" + prefix, tiles);
    }
}
