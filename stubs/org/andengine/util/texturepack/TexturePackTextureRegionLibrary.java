// Stand-in for AndEngine (engine not available here): written from the project's callers.
package org.andengine.util.texturepack;

import java.util.HashMap;

/** The regions of a texture pack, by id and by source name. */
public class TexturePackTextureRegionLibrary {
    private final HashMap<Integer, TexturePackTextureRegion> mIDMapping;
    private final HashMap<String, TexturePackTextureRegion> mSourceMapping;

    public TexturePackTextureRegionLibrary(final int pInitialCapacity) {
        mIDMapping = new HashMap<Integer, TexturePackTextureRegion>(pInitialCapacity);
        mSourceMapping = new HashMap<String, TexturePackTextureRegion>(pInitialCapacity);
    }

    /** Adds a region under its id and its source name (a later region with the same key replaces it). */
    public void put(final TexturePackTextureRegion pTexturePackTextureRegion) {
        // A repeated id or source name replaces the old entry here; AndEngine's put throws
        // IllegalArgumentException on such a collision.
        mIDMapping.put(pTexturePackTextureRegion.getID(), pTexturePackTextureRegion);
        mSourceMapping.put(pTexturePackTextureRegion.getSource(), pTexturePackTextureRegion);
    }

    /** The region with this id, or null. */
    public TexturePackTextureRegion get(final int pID) {
        return mIDMapping.get(pID);
    }

    /** The region with this source name (e.g. "hero_body.png"), or null. */
    public TexturePackTextureRegion get(final String pSource) {
        return mSourceMapping.get(pSource);
    }

    public HashMap<String, TexturePackTextureRegion> getSourceMapping() {
        return mSourceMapping;
    }
}
