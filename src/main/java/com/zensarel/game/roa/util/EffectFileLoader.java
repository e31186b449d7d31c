/*
 * Turns JSON effect files from the app assets into EffectTemplate objects and caches them by asset
 * path. init must run first to set the AssetManager. loadTemplate then reads the file through
 * EntityTint.readText, hands the text to parse and stores the result; loadEffect and load simply
 * call it. parse fills in the template's size, part names and animations, where each animation is
 * a list of frames and each frame is a list of part placements.
 */
package com.zensarel.game.roa.util;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;
import android.content.res.AssetManager;

import com.zensarel.game.roa.entity.AnimationFrame;
import com.zensarel.game.roa.entity.AnimationSequence;
import com.zensarel.game.roa.entity.EffectTemplate;

/**
 * Reads effect files (gfx/game/*.json) into EffectTemplates and keeps one template per path:
 * composites compare templates by identity, so every caller of a path must get the same object.
 *
 * <pre>
 * { "id": "gfx/game/mc.json", "fps": 24, "width": 64, "height": 128, "baseWidth": 64,
 *   "parts": ["mc_body", "mc_arm", "mc_arm#2"],
 *   "animations": [ { "name": "run", "frames": [
 *       [ {"p": 0, "x": 0, "y": -64, "r": 0, "sx": 1, "sy": 1, "a": 1}, {"p": 1, "x": 10} ],
 *       [ {"p": 0, "y": -66} ] ] } ] }
 * </pre>
 * "p" indexes "parts"; x, y, r (degrees), sx, sy, a default to 0, 0, 0, 1, 1, 1. "id" defaults
 * to the path, "fps" to 24.
 */
public class EffectFileLoader {

    /**
     * Null until init runs; a load before that throws NullPointerException at the open call.
     */
    private static AssetManager assets;
    /**
     * Guarded by the synchronized loadTemplate, so two threads asking for a new path cannot both
     * parse it and store different templates.
     */
    private static final Map<String, EffectTemplate> cache = new HashMap<String, EffectTemplate>();

    public static void init(Context context) {
        assets = context.getAssets();
    }

    /** Preloads the file; same as loadTemplate. */
    public static EffectTemplate loadEffect(String assetPath) {
        return loadTemplate(assetPath);
    }

    public static EffectTemplate load(String assetPath) {
        return loadTemplate(assetPath);
    }

    /**
     * The cached template of the asset path, read on first use.
     */
    public static synchronized EffectTemplate loadTemplate(String assetPath) {
        EffectTemplate template = cache.get(assetPath);
        if (template == null) {
            try {
                template = parse(assetPath, EntityTint.readText(assets.open(assetPath)));
            } catch (IOException e) {
                throw new RuntimeException("Cannot read effect file " + assetPath, e);
            } catch (JSONException e) {
                throw new RuntimeException("Bad effect file " + assetPath, e);
            }
            // Reached only after parse succeeds, so a failed read caches nothing and the next call
            // for the path tries again; both failures are rethrown unchecked.
            cache.put(assetPath, template);
        }
        return template;
    }

    static EffectTemplate parse(String assetPath, String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        EffectTemplate template = new EffectTemplate();
        // width, height, baseWidth, parts, animations, each name, frames and p are required,
        // because the get calls throw JSONException when a key is missing; the opt calls fall back
        // to defaults.
        template.id = json.optString("id", assetPath);
        template.frameRate = (float) json.optDouble("fps", 24);
        template.width = (float) json.getDouble("width");
        template.height = (float) json.getDouble("height");
        template.baseWidth = (float) json.getDouble("baseWidth");

        JSONArray parts = json.getJSONArray("parts");
        template.partNames = new String[parts.length()];
        for (int i = 0; i < parts.length(); i++) {
            template.partNames[i] = parts.getString(i);
        }

        JSONArray animations = json.getJSONArray("animations");
        template.animations = new AnimationSequence[animations.length()];
        for (int i = 0; i < animations.length(); i++) {
            JSONObject anim = animations.getJSONObject(i);
            AnimationSequence sequence = new AnimationSequence();
            sequence.name = anim.getString("name");
            JSONArray frames = anim.getJSONArray("frames");
            // The frames form a jagged array: each frame holds only the part entries listed for
            // it, so frames of one animation can differ in length.
            sequence.frames = new AnimationFrame[frames.length()][];
            for (int f = 0; f < frames.length(); f++) {
                JSONArray frame = frames.getJSONArray(f);
                sequence.frames[f] = new AnimationFrame[frame.length()];
                for (int k = 0; k < frame.length(); k++) {
                    JSONObject p = frame.getJSONObject(k);
                    AnimationFrame part = new AnimationFrame();
                    // Example: {"p": 1, "x": 10} gives part index 1 and offsetX 10, with offsetY
                    // and rotation 0 and both scales and alpha 1.
                    part.partIndex = p.getInt("p");
                    part.offsetX = (float) p.optDouble("x", 0);
                    part.offsetY = (float) p.optDouble("y", 0);
                    part.rotation = (float) p.optDouble("r", 0);
                    part.scaleX = (float) p.optDouble("sx", 1);
                    part.scaleY = (float) p.optDouble("sy", 1);
                    part.alpha = (float) p.optDouble("a", 1);
                    sequence.frames[f][k] = part;
                }
            }
            template.animations[i] = sequence;
        }
        return template;
    }
}
